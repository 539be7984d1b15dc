/*
 * Base for a binding with a single ZoomageView image view and no bound variables; subclasses
 * supply the view at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;

public abstract class ZoomImageBaseBinding extends ViewDataBinding {
   public final ZoomageView imageView;

   public ZoomImageBaseBinding(Object component, View root, int localFieldCount, ZoomageView imageView) {
      super(component, root, localFieldCount);
      this.imageView = imageView;
   }
}
