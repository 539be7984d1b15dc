/*
 * Abstract data binding for the news list screen. It stores six views from its constructor, some
 * under names that differ from their parameter names, and keeps the NewsViewModel in mViewModel
 * for NewsBindingImpl's setViewModel to assign.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.news.list.NewsViewModel;

public abstract class NewsBinding extends ViewDataBinding {

	/**
	 * Null until setViewModel runs; there is no getter, so readers use the field directly.
	 */
	public NewsViewModel mViewModel;

	public NewsBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.appbar.AppBarLayout appBarLayout
	, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
	, androidx.recyclerview.widget.RecyclerView rvNews
	, androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlRefresh
	, com.google.android.material.appbar.MaterialToolbar toolbar
	, com.google.android.material.textview.MaterialTextView tvEmptyText
) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mAppBar = appBarLayout;
		this.mRoot = coordinatorLayout;
		this.rvNews = rvNews;
		this.mRefresh = srlRefresh;
		this.toolbar = toolbar;
		// Likewise coordinatorLayout is stored as mRoot and srlRefresh as mRefresh.
		this.tvNewsFragmentNoPosts = tvEmptyText;
	}
	public abstract void setViewModel(@Nullable NewsViewModel viewModel);
	@NonNull
	public final com.google.android.material.appbar.AppBarLayout mAppBar;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView rvNews;
	@NonNull
	public final com.google.android.material.textview.MaterialTextView tvNewsFragmentNoPosts;
	@NonNull
	public final androidx.coordinatorlayout.widget.CoordinatorLayout mRoot;
	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mRefresh;
	@NonNull
	public final com.google.android.material.appbar.MaterialToolbar toolbar;
}
