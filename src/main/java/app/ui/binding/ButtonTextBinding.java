/*
 * Binds the button label to mTextResId through a dirty-flag word: bit 1 marks a new resource id
 * and bit 2 marks a full rebind. setTextResId() and invalidateAll() set bits and request a rebind.
 * executeBindings() takes and clears the bits under the lock and updates the button only when
 * either bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

public class ButtonTextBinding extends ButtonTextBaseBinding {
   public long mDirtyFlags;

   public ButtonTextBinding(DataBindingComponent component, View root) {
      super(component, root, 0, (MaterialButton)mapBindings(component, root, 1, null, null)[0]);
      this.mDirtyFlags = -1L;
      this.button.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // The full-rebind bit makes the first pass apply the label even before setTextResId() is
         // called.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      int textResId = this.mTextResId;
      // Mask 3 covers both bits, so setTextResId() (bit 1) and invalidateAll() (bit 2) each
      // rewrite the text.
      if((dirtyFlags & 3L) != 0L) {
         this.button.setText(textResId);
      }

   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // This always returns false, so the label can only be set through setTextResId().
      return false;
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void setTextResId(int textResId) {
      this.mTextResId = textResId;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(18);
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
