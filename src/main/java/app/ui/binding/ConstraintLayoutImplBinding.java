/*
 * Concrete binding for a layout with no expressions. It captures the root ConstraintLayout and
 * tags the view with itself. Beyond that it tracks only one initial-bind bit, which
 * executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.washington50.R;

public class ConstraintLayoutImplBinding extends ConstraintLayoutBinding {

  public ConstraintLayoutImplBinding(DataBindingComponent component, View view) {
    // mapBindings is asked for one slot with no id table, so slot 0 is the tagged root
    // ConstraintLayout.
    super(component, view, 0
        , (ConstraintLayout) mapBindings(component, view, 1, null, null)[0]
        );
    this.rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    // Clearing the bit is all this pass does. Afterwards hasPendingBindings reports false until
    // invalidateAll sets 0x1 again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): initial bind
    flag mapping end*/
}
