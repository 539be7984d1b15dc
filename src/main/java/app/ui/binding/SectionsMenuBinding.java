/*
 * Binds the sections menu. It captures the BlurLayout root, the close floating action button, the
 * sections RecyclerView and the settings button, and puts one click listener on the close button
 * that sets the view model's closeMenuEvent. The listener is installed on the initial-bind bit 0x2
 * and reads mViewModel when clicked. Because of that, setViewModel only records bit 0x1 and
 * schedules a pass that changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.client.core.generated.callback.OnClickListener;
import app.core.main.sections.menu.presentation.SectionsViewModel;
import io.alterac.blurkit.BlurLayout;

public class SectionsMenuBinding extends SectionsMenuBaseBinding implements OnClickListener.Listener {
  /**
   * The RecyclerView and settings button are found by id into slots 2 and 3. The tagged root blur
   * layout and close button take slots 0 and 1.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_sections_menu_fragment, 2);
    sViewsWithIds.put(R.id.b_settings, 3);
  }
  // variables
  public final android.view.View.OnClickListener mCallback1;

  public SectionsMenuBinding(DataBindingComponent component, View view) {
    // Four slots are mapped, matching the indexes 0 to 3 the private constructor reads.
    this(component, view, mapBindings(component, view, 4, null, sViewsWithIds));
  }

  private SectionsMenuBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0
        , (FloatingActionButton) bindings[1]
        , (MaterialButton) bindings[3]
        , (BlurLayout) bindings[0]
        , (RecyclerView) bindings[2]
        );
    // Binding tags are cleared only on the two tagged views.
    this.bCloseMenu.setTag(null);
    this.blurLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
      // Source id 1 is the only one, and _internalCallbackOnClick does not check it.
      mCallback1 = new OnClickListener(this, 1);
    synchronized(this) {
      // Only 0x2 is pending, so the first executeBindings attaches the close listener.
      mDirtyFlags = 0x2L;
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
  public void setViewModel(SectionsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Flag 0x1 marks a new view model. executeBindings() does not test it because the click listener reads
      // mViewModel at click time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    SectionsViewModel viewModel = mViewModel;



    // With no view model the click does nothing. Otherwise setValue delivers a new event object at
    // once, which requires the main thread, where clicks arrive.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.closeMenuEvent.setValue(new Object());
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the initial-bind bit has an effect; a pass started by setViewModel alone (0x1) sets
    // nothing.
    if ((dirtyFlags & 0x2L) != 0) {
      this.bCloseMenu.setOnClickListener(mCallback1);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Re-marks only 0x2, so the next pass reattaches the same listener.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always false: the view model is set only through setViewModel.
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
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial bind
    flag mapping end*/
}
