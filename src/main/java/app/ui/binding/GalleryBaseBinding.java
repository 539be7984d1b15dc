/*
 * Base for the gallery screen binding. It holds the coordinator root, a close button, a counter
 * text and a ViewPager2 for the pages, and it declares no variables for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class GalleryBaseBinding extends ViewDataBinding {
   public final CoordinatorLayout coordinator;
   public final FloatingActionButton closeButton;
   public final TextView tvGalleryCounter;
   public final ViewPager2 vpGalleryActivity;

   /**
    * Argument order is fixed: coordinator, inner layout, close button, counter, vpGalleryActivity.
    */
   public GalleryBaseBinding(Object component, View root, int localFieldCount, CoordinatorLayout coordinator, ConstraintLayout layout, FloatingActionButton closeButton, TextView tvGalleryCounter, ViewPager2 vpGalleryActivity) {
      super(component, root, localFieldCount);
      this.coordinator = coordinator;
      this.closeButton = closeButton;
      this.tvGalleryCounter = tvGalleryCounter;
      this.vpGalleryActivity = vpGalleryActivity;
   }
}
