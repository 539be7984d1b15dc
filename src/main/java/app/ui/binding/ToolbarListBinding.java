/*
 * Abstract typed view holder for a feed screen with a toolbar and a swipe-to-refresh list. The
 * constructor stores the toolbar, the feed RecyclerView and the SwipeRefreshLayout as final
 * fields. Subclasses set the CombinedFeedViewModel, which getViewModel reads from the public
 * mViewModel field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feed.combined.presenter.di.CombinedFeedViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {

  public ToolbarListBinding(Object component, View view, int localFieldCount
      , androidx.appcompat.widget.Toolbar toolbar
      , androidx.recyclerview.widget.RecyclerView rvCombineFeedList
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
      , com.google.android.material.appbar.AppBarLayout toolbarLayout
      , com.google.android.material.textview.MaterialTextView titleView
      ) {
    // The base class gets the root view and observed-field count before the views are stored.
    super(component, view, localFieldCount);
    this.toolbar = toolbar;
    this.rvCombineFeedList = rvCombineFeedList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(CombinedFeedViewModel viewModel);
  public CombinedFeedViewModel getViewModel() {
    // Null until something assigns mViewModel.
    return mViewModel;
  }
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final androidx.recyclerview.widget.RecyclerView rvCombineFeedList;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
  public CombinedFeedViewModel mViewModel;
}
