/*
 * Collects the dialog's views into GotItDialogBaseBinding and runs empty binding passes, since no
 * expression is bound. The root blur layout fills slot 0, and the title, message and button are
 * found by id in slots 1 to 3. Bit 1 is the only dirty flag: the constructor and invalidateAll()
 * set it, and executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;

import io.alterac.blurkit.BlurLayout;

import androidx.databinding.DataBindingComponent;

public class GotItDialogBinding extends GotItDialogBaseBinding {
   /**
    * Slot indexes here must match the casts in the private constructor: 1 for the title, 2 for the
    * message and 3 for the button.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.tv_title, 1);
      sViewsWithIds.put(R.id.tv_message, 2);
      sViewsWithIds.put(R.id.b_got_it, 3);
   }

   public GotItDialogBinding(DataBindingComponent component, View root) {
      // mapBindings gets 4 so the array has room for the root plus the three id-mapped views.
      this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
   }

   private GotItDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (MaterialButton)bindings[3], (BlurLayout)bindings[0], (TextView)bindings[2], (TextView)bindings[1]);
      this.mDirtyFlags = -1L;
      this.blurLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // Only the initial bit is set. executeBindings() clears it and writes no views.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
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
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
