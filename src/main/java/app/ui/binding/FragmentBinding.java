package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dining.DiningViewModel;
import app.main.resource.Resource;

/**
 * Abstract data binding for the dining screen, with two independently set view models: a search
 * Resource and a detail DiningViewModel. It keeps references to fifteen views, including six
 * numbered text views, passed in constructor order; the order of the constructor parameters
 * differs from the field order, so callers must follow the parameter list.
 */
public abstract class FragmentBinding extends ViewDataBinding {

	public Resource mSearchViewModel;
	public DiningViewModel mDetailViewModel;

	public FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.appbar.AppBarLayout appBarLayout
	, com.google.android.material.button.MaterialButton button
	, androidx.constraintlayout.widget.ConstraintLayout containerCardDetail
	, androidx.core.widget.NestedScrollView nestedScroll
	, androidx.recyclerview.widget.RecyclerView rvDiningList
	, androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlRefreshDining
	, com.google.android.material.appbar.MaterialToolbar toolbar
	, android.widget.TextView tv1Text
	, android.widget.TextView tv2Text
	, android.widget.TextView tv3Text
	, android.widget.TextView tv4Text
	, android.widget.TextView tv5Text
	, android.widget.TextView tv6Text
	, com.google.android.material.textview.MaterialTextView tvTitle
	, android.view.View viewDivider
) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mAppBar = appBarLayout;
		this.bDiningDisclaimer = button;
		this.mContainer = containerCardDetail;
		this.mScroll = nestedScroll;
		this.rvDiningFragment = rvDiningList;
		this.srlDiningFragment = srlRefreshDining;
		this.toolbar = toolbar;
		this.mTextView1 = tv1Text;
		this.mTextView2 = tv2Text;
		this.mTextView3 = tv3Text;
		this.mTextView4 = tv4Text;
		this.mTextView5 = tv5Text;
		this.mTextView6 = tv6Text;
		this.mTitleText = tvTitle;
		this.mDivider = viewDivider;
	}
	public abstract void setDetailViewModel(@Nullable DiningViewModel detailViewModel);
	public abstract void setSearchViewModel(@Nullable Resource searchViewModel);
	@NonNull
	public final com.google.android.material.appbar.AppBarLayout mAppBar;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView rvDiningFragment;
	@NonNull
	public final android.widget.TextView mTextView5;
	@NonNull
	public final com.google.android.material.textview.MaterialTextView mTitleText;
	@NonNull
	public final android.widget.TextView mTextView1;
	@NonNull
	public final com.google.android.material.appbar.MaterialToolbar toolbar;
	@NonNull
	public final android.widget.TextView mTextView6;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout mContainer;
	@NonNull
	public final android.view.View mDivider;
	@NonNull
	public final androidx.core.widget.NestedScrollView mScroll;
	@NonNull
	public final android.widget.TextView mTextView3;
	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlDiningFragment;
	@NonNull
	public final android.widget.TextView mTextView4;
	@NonNull
	public final android.widget.TextView mTextView2;
	@NonNull
	public final com.google.android.material.button.MaterialButton bDiningDisclaimer;
}
