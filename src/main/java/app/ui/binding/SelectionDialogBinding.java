/*
 * Abstract typed view holder for the selection_dialog layout. The constructor keeps the list,
 * scroll view and title view as final fields, and subclasses implement setTitle and setViewModel.
 * getTitle and getViewModel read the public mTitle and mViewModel fields, and inflate builds the
 * binding for that layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.selection.ui.SelectionDialogViewModel;

public abstract class SelectionDialogBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
  }

  public SelectionDialogBinding(Object component, View view, int localFieldCount
      , androidx.recyclerview.widget.RecyclerView rvList
      , androidx.core.widget.NestedScrollView scrollView
      , android.widget.TextView titleView
      ) {
    super(component, view, localFieldCount);
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.titleView = titleView;
  }

  public abstract void setTitle(String title);

  public abstract void setViewModel(SelectionDialogViewModel viewModel);
  public final androidx.recyclerview.widget.RecyclerView rvList;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final android.widget.TextView titleView;
  public String mTitle;
  public SelectionDialogViewModel mViewModel;
  /**
   * Both getters return null until something assigns the fields.
   */
  public String getTitle() { return mTitle; }
  public SelectionDialogViewModel getViewModel() { return mViewModel; }

  public static SelectionDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout parameters and the caller must
    // add the returned root itself.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.washington50.R.layout.selection_dialog, parent, attachToParent);
  }
}
