/*
 * Declares the data-binding holder for the filter dialog's done-button layout, keeping the bound
 * FiltersViewModel and the MaterialButton. The subclass implements setViewModel, and
 * ActionButtonBindingImpl reads the view model only when the button is clicked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.washington50.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filters.FiltersViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {

  public static final int sIncludeIndex;

  
  /**
   * Written by the subclass's setViewModel and returned by getViewModel(); null until a view model
   * is set.
   */
  public FiltersViewModel mViewModel;
  public final MaterialButton actionButton;

  public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount
    );





    this.actionButton = actionButton;
  }
  static {
    sIncludeIndex = 0;
  }

  /**
   * The implementation marks the view model dirty and requests a rebind.
   */
  public abstract void setViewModel(FiltersViewModel viewModel);
  public FiltersViewModel getViewModel() {
    return mViewModel;
  }

    /**
     * Inflates R.layout.filters_dialog_done_button into parent, attaching it only when
     * attachToParent is true.
     */
    public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog_done_button, parent, attachToParent);
    }
}
