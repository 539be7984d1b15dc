/*
 * Binds the combined feed screen: the toolbar subtitle follows the name held by the view model's
 * school LiveData, and pulling the SwipeRefreshLayout calls the repository's refresh function.
 * setViewModel and school changes set dirty bits and requestRebind schedules executeBindings. That
 * pass re-registers the school observer in local field slot 0, so replacing the view model moves
 * the observation to the new LiveData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.washington50.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import app.client.core.generated.callback.Function0;
import app.feed.combined.presenter.di.CombinedFeedViewModel;
import app.items.model.NamedEntity;
import app.items.model.School;
import app.list.viewmodel.SwipeRefreshUtilsKt;

public class FeedBindingImpl extends ToolbarListBinding implements Function0.Listener {

	/**
	 * Slots 3 to 5 come from view ids; mapBindings fills slots 0 to 2 without this table.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.toolbar, 3);
		sViewsWithIds.put(R.id.tv_live_feed_no_posts, 4);
		sViewsWithIds.put(R.id.rv_combine_feed_list, 5);
	}

	public long mDirtyFlags = -1L;

	@NonNull
	public final CoordinatorLayout mCoordinator;
	@NonNull
	public final kotlin.jvm.functions.Function0 mRefreshListener;

	public FeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private FeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field slot, for the school LiveData; the bindings indices must follow the
		// superclass parameter order: toolbar 1, recycler 5, refresh layout 2, app bar 3, text 4.
		super(bindingComponent, root, 1
			  , (Toolbar) bindings[1], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[2],
				(AppBarLayout) bindings[3], (MaterialTextView) bindings[4]);
		this.toolbar.setTag(null);
		this.mCoordinator = (CoordinatorLayout) bindings[0];
		this.mCoordinator.setTag(null);
		this.swipeRefreshLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Callback id 1 routes refresh calls to _internalCallbackInvoke.
		this.mRefreshListener = new Function0(this, 1);
		synchronized(this) {
			// Bit 0x4 marks the first bind; 0x1 is school and 0x2 the view model.
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelSchool(((LiveData<School>) object), fieldId);
			}
		}
		return false;
	}
	private boolean onChangeViewModelSchool(LiveData<School> viewModelSchool, int fieldId) {
		// Only fieldId 0 marks the school dirty; any other id returns false and triggers no
		// rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable CombinedFeedViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		// 24 is the property id that every setViewModel in these bindings passes to registered
		// property callbacks.
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public final kotlin.Unit _internalCallbackInvoke(int _internalCallbackId) {
		final CombinedFeedViewModel viewModel = this.mViewModel;
		final boolean viewModelNotNull = (viewModel != null);
		if (viewModelNotNull) {
			// With no view model, a pull has no effect.
			viewModel.getRepository().getCombinedFeedResult().getRefresh().invoke();
		}
		return null;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		final CombinedFeedViewModel viewModel = this.mViewModel;
		// 0x7 covers school, the view model and the first bind, so the subtitle is also written
		// on the initial pass.
		long schoolFlags = 0x7L & dirtyFlags;
		java.lang.String viewModelSchoolName = null;
		if (schoolFlags != 0) {
			// read viewModel.school
			LiveData<School> viewModelSchool = (viewModel != null) ? viewModel.school : null;
			// Registering a null LiveData drops any earlier observer in slot 0. Example: after
			// setViewModel, dirty is 0x2 and 0x7 & 0x2 is nonzero, so the old school stops being
			// observed and the new one's name is written.
			updateLiveDataRegistration(0, viewModelSchool);

			// read viewModel.school.getValue()
			NamedEntity school = (viewModelSchool != null) ? viewModelSchool.getValue() : null;
			if (school != null) {
				viewModelSchoolName = school.getName();
			}
		}

		if (schoolFlags != 0) {
			// A null school value, or no view model, clears the subtitle.
			this.toolbar.setSubtitle(viewModelSchoolName);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// mRefreshListener never changes, so it is bound only on the first pass or after
			// invalidateAll.
			SwipeRefreshUtilsKt.bindOnRefresh(this.swipeRefreshLayout, mRefreshListener);
		}
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4L;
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
		}


		return false;
	}
}
