/*
 * Concrete binding for a layout whose root is a RecyclerView with no expressions. The constructor
 * captures the list, tags the view with this binding and sets the single initial-bind bit. Each
 * later pass only clears flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.washington50.R;

public class ListBinding extends CalendarMonthItemBinding {

  public ListBinding(DataBindingComponent component, View view) {
    // mapBindings is asked for one slot with no id table, so slot 0 is the tagged root
    // RecyclerView that the superclass constructor receives.
    super(component, view, 0
        , (RecyclerView) mapBindings(component, view, 1, null, null)[0]
        );
    // The root's binding tag is cleared once the view is captured.
    this.recyclerView.setTag(null);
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
    // Nothing is bound, so this only clears the flags and hasPendingBindings() then reports clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Re-marks only the initial-bind bit, and the next pass clears it again without touching the
      // list.
      mDirtyFlags = 0x1L;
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
