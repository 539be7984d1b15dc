/*
 * Binds a notification row: the item's date goes into the date text and its message into the
 * expandable message view. Dirty bit 1 marks a new item and bit 2 a full rebind. setNotification()
 * and invalidateAll() set these bits and request a rebind, and executeBindings() takes and clears
 * them under the lock before writing the views. The item field and both text views are inherited
 * from NotificationsListItemBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.notifications.model.Notification;

import com.branelor.app.z_base.customviews.ExpandableTextView;
import com.branelor.washington50.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExpandableTextBinding extends NotificationsListItemBinding {
   /**
    * Maps view ids that carry no bound expression to slots in the mapBindings array. Only the
    * vertical line is listed, in slot 3.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.view_vertical_line, 3);
   }

   public ExpandableTextBinding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
   }

   private ExpandableTextBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Slots are 0 for the root layout, 1 for the date text, 2 for the expandable message and 3
      // for the vertical line.
      super(component, root, 0, (TextView)bindings[1], (ExpandableTextView)bindings[2], (View)bindings[3]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.dateText.setTag(null);
      this.messageText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // Only the initial-bind bit is set, so the first executeBindings() writes both views even if no item
         // has been set yet.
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

      Notification item = this.mItem;
      // Mask 3 covers both the item bit and the full-rebind bit, so the two views are always
      // rewritten together.
      long itemChanged = dirtyFlags & 3L;
      String date = null;
      String message;
      // A null item clears both views, since date and message stay null.
      if(itemChanged != 0L && item != null) {
         date = item.date;
         message = item.message;
      } else {
         message = null;
      }

      if(itemChanged != 0L) {
         TextViewBindingAdapter.setText(this.dateText, date);
         this.messageText.applyText(message, false, true);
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
   public void setNotification(Notification item) {
      this.mItem = item;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(11);
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
