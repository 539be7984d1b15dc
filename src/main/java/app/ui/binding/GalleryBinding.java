/*
 * Wires the gallery layout's views into GalleryBaseBinding without any bound expressions. The
 * constructor collects five views by id, tags the root with this binding and sets a single dirty
 * bit. executeBindings() only clears that bit, so hasPendingBindings() is true only between a
 * request and the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.washington50.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;

public class GalleryBinding extends GalleryBaseBinding {
   /**
    * Gives slots 1 to 4 to views found by id. Slot 0 is the coordinator root.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.constraintLayout, 1);
      sViewsWithIds.put(R.id.tv_gallery_counter, 2);
      sViewsWithIds.put(R.id.vp_gallery_activity, 3);
      sViewsWithIds.put(R.id.fab_gallery_activity_close, 4);
   }

   public GalleryBinding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
   }

   private GalleryBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Slot order differs from argument order: slot 4 is the close button, slot 2 the counter and
      // slot 3 the pager.
      super(component, root, 0, (CoordinatorLayout)bindings[0], (ConstraintLayout)bindings[1], (FloatingActionButton)bindings[4], (TextView)bindings[2], (ViewPager2)bindings[3]);
      this.mDirtyFlags = -1L;
      this.coordinator.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // This flag exists only so the first execute pass has something to clear. executeBindings() writes no
         // views.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      // There are no bound expressions, so executing only clears the flags, and hasPendingBindings() reports false
      // afterwards.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 1 is the only flag, so invalidateAll() just schedules an empty pass.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // This always returns false, since the layout declares no variables.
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
