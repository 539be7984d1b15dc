/*
 * Holds the views of the dining screen layout as final fields and declares two abstract setters
 * for a concrete subclass to implement. The two view models sit in public fields that those
 * setters assign. The constructor only stores views and passes the binding component, root and
 * local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dining.DiningViewModel;
import app.main.resource.Resource;

/**
 * Abstract data binding for the dining screen, with two independently set view models: a search
 * Resource and a detail DiningViewModel. It keeps references to fifteen views, including each
 * meal's label and text, passed in constructor order; the order of the constructor parameters
 * differs from the field order, so callers must follow the parameter list.
 */
public abstract class FragmentBinding extends ViewDataBinding {

	/**
	 * Both start null and have no getter here, so subclasses and callers read the fields directly.
	 */
	public Resource mSearchViewModel;
	public DiningViewModel mDetailViewModel;

	/**
	 * Several views are stored under other names, for example rvDiningList in rvDiningFragment,
	 * srlRefreshDining in srlDiningFragment and viewDivider in mDivider.
	 */
	public FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.appbar.AppBarLayout appBarLayout
	, com.google.android.material.button.MaterialButton button
	, androidx.constraintlayout.widget.ConstraintLayout containerCardDetail
	, androidx.core.widget.NestedScrollView nestedScroll
	, androidx.recyclerview.widget.RecyclerView rvDiningList
	, androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlRefreshDining
	, com.google.android.material.appbar.MaterialToolbar toolbar
	, android.widget.TextView breakfastText
	, android.widget.TextView breakfastLabel
	, android.widget.TextView dinnerText
	, android.widget.TextView dinnerLabel
	, android.widget.TextView lunchText
	, android.widget.TextView lunchLabel
	, com.google.android.material.textview.MaterialTextView emptyText
	, android.view.View viewDivider
) {
		// _localFieldCount sets how many observable slots the binding can register through
		// ViewDataBinding.
		super(_bindingComponent, _root, _localFieldCount);
		this.mAppBar = appBarLayout;
		this.bDiningDisclaimer = button;
		this.mContainer = containerCardDetail;
		this.mScroll = nestedScroll;
		this.rvDiningFragment = rvDiningList;
		this.srlDiningFragment = srlRefreshDining;
		this.toolbar = toolbar;
		this.breakfastText = breakfastText;
		this.breakfastLabel = breakfastLabel;
		this.dinnerText = dinnerText;
		this.dinnerLabel = dinnerLabel;
		this.lunchText = lunchText;
		this.lunchLabel = lunchLabel;
		this.emptyText = emptyText;
		this.mDivider = viewDivider;
	}
	/**
	 * Abstract so the subclass can store the value, set its dirty bits and request a rebind, as
	 * the setViewModel methods of the Impl classes here do.
	 */
	public abstract void setDetailViewModel(@Nullable DiningViewModel detailViewModel);
	public abstract void setSearchViewModel(@Nullable Resource searchViewModel);
	@NonNull
	public final com.google.android.material.appbar.AppBarLayout mAppBar;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView rvDiningFragment;
	@NonNull
	public final android.widget.TextView lunchText;
	@NonNull
	public final com.google.android.material.textview.MaterialTextView emptyText;
	@NonNull
	public final android.widget.TextView breakfastText;
	@NonNull
	public final com.google.android.material.appbar.MaterialToolbar toolbar;
	@NonNull
	public final android.widget.TextView lunchLabel;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout mContainer;
	@NonNull
	public final android.view.View mDivider;
	@NonNull
	public final androidx.core.widget.NestedScrollView mScroll;
	@NonNull
	public final android.widget.TextView dinnerText;
	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlDiningFragment;
	@NonNull
	public final android.widget.TextView dinnerLabel;
	@NonNull
	public final android.widget.TextView breakfastLabel;
	/**
	 * Holds the constructor's button parameter.
	 */
	@NonNull
	public final com.google.android.material.button.MaterialButton bDiningDisclaimer;
}
