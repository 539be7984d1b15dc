/*
 * Wraps a layout whose root is a single ZoomageView and binds no data. executeBindings only clears
 * the dirty flags that the constructor and invalidateAll set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.washington50.R;
import com.jsibbold.zoomage.ZoomageView;

public class ZoomImageBinding extends ZoomImageBaseBinding
{
    public long mDirtyFlags = -1L;
    
    public ZoomImageBinding(final DataBindingComponent component, final View view) {
        // One slot and no id map; slot 0 is the root view itself, cast to ZoomageView.
        super(component, view, 0, (ZoomageView) mapBindings(component, view, 1, null, null)[0]);
        this.imageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 only marks a pending pass, so hasPendingBindings reports true until
            // executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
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
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * The local field count is 0, so nothing is observed and there is never a field change to
     * react to.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
