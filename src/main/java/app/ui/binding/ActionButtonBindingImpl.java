package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.client.core.generated.callback.OnClickListener;
import app.filters.FiltersViewModel;
import app.items.model.FilterItem;
import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the filter reset button; the view model is read only when the button is clicked, so setting
 * the view model attaches nothing new.
 */
public class ActionButtonBindingImpl extends ActionButtonBinding implements OnClickListener.Listener {

  

  public final FrameLayout mboundView0;
  public final View.OnClickListener clickListener;

  public long mDirtyFlags = -1L;

  public ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        );
    this.actionButton.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.clickListener = new OnClickListener(this, 1);
    synchronized (this) {
      // 0x2 is the initial flag, so the click listener is attached on the first executeBindings() call only.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int viewId, View view) {
      // localize variables for thread safety
      // viewModel
      FiltersViewModel viewModel = mViewModel;
      // viewModel.filterSelectionView
      LiveData<FilterItem> viewModelFilterSelectionView = null;
      if (viewModel != null) {


        // read viewModel.filterSelectionView
        viewModelFilterSelectionView = viewModel.filterSelectionView;

        // With no view model or no filterSelectionView, a click does nothing; otherwise the current
        // value, which may be null, is posted to confirmedFilter.
        if ((viewModelFilterSelectionView) != (null)) {
          // read viewModel.filterSelectionView.getValue()
          FilterItem viewModelFilterSelectionViewGetValue = viewModelFilterSelectionView.getValue();
          viewModel.confirmedFilter.postValue(viewModelFilterSelectionViewGetValue);
        }
      }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Only the initial flag matters here; setting the view model changes nothing that is displayed.
    if ((dirtyFlags & 0x2L) != 0) {
        this.actionButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(FiltersViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Reports the change under property id 24; the dirty bit only makes hasPendingBindings() return true until the
    // next pass.
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
