/*
 * Binds the news list screen to NewsViewModel. Three LiveData values (pagedNewsArticles, school
 * and section) drive the no-posts text, the toolbar subtitle and the toolbar title, and a pull on
 * the refresh layout calls the news repository's refresh function. Each source has its own dirty
 * bit and local field slot. executeBindings reads, registers and writes only the parts whose own
 * bit, the view model bit or the first-bind bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.news.provider.domain.models.NewsArticle;
import com.branelor.washington50.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.client.core.generated.callback.Function0;
import app.avatar.AvatarViews;
import app.items.model.NamedEntity;
import app.items.model.School;
import app.items.model.Section;
import app.list.viewmodel.SwipeRefreshUtilsKt;
import app.news.list.NewsViewModel;

public class NewsBindingImpl extends NewsBinding implements Function0.Listener {

	/**
	 * Slots 4 and 5 come from view ids; mapBindings fills slots 0 to 3 without this table.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.appBarLayout, 4);
		sViewsWithIds.put(R.id.rv_news, 5);
	}

	public long mDirtyFlags = -1L;

	@NonNull
	public final kotlin.jvm.functions.Function0 mRefreshListener;

	public NewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private NewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order: 0 coordinator, 1 toolbar, 2 refresh layout, 3 empty text, 4 app bar, 5
		// recycler; three local field slots serve the three LiveData.
		super(bindingComponent, root, 3
			  , (AppBarLayout) bindings[4], (CoordinatorLayout) bindings[0], (RecyclerView) bindings[5],
				(SwipeRefreshLayout) bindings[2], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[3]);
		this.mRoot.setTag(null);
		this.mRefresh.setTag(null);
		this.toolbar.setTag(null);
		this.tvNewsFragmentNoPosts.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.mRefreshListener = new Function0(this, 1);
		synchronized(this) {
			// Bits: 0x1 articles, 0x2 school, 0x4 section, 0x8 view model, 0x10 first bind.
			mDirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelPagedNewsArticles(((LiveData<androidx.paging.PagedList<NewsArticle>>) object), fieldId);
			}
			case 1: {
				return onChangeViewModelSchool(((LiveData<School>) object), fieldId);
			}
			case 2: {
				return onChangeViewModelSection(((LiveData<Section>) object), fieldId);
			}
		}
		return false;
	}
	private boolean onChangeViewModelPagedNewsArticles(LiveData<androidx.paging.PagedList<NewsArticle>> viewModelPagedNewsArticles, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSchool(LiveData<School> viewModelSchool, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSection(LiveData<Section> viewModelSection, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable NewsViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public final kotlin.Unit _internalCallbackInvoke(int _internalCallbackId) {
		final NewsViewModel viewModel = this.mViewModel;
		final boolean viewModelNotNull = (viewModel != null);
		if (viewModelNotNull) {
			// With no view model, a pull has no effect.
			viewModel.getNewsRepository().getData().getRefresh().invoke();
		}
		return null;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Copying and clearing under the lock keeps changes made by other threads for the next
			// pass.
			mDirtyFlags = 0;
		}

		final NewsViewModel viewModel = this.mViewModel;
		boolean viewModelPagedNewsArticlesNotEmpty = false;
		java.lang.String viewModelSectionName = null;
		java.lang.String viewModelSchoolName;
		// Each inner mask is one source bit plus 0x8 and 0x10: 0x19 for articles, 0x1a for school,
		// 0x1c for section. Example: a section change gives dirty 0x4, so only the 0x1c block runs
		// and only the title is rewritten.
		if ((dirtyFlags & 0x1fL) != 0) {
			if ((dirtyFlags & 0x19L) != 0) {
				// read viewModel.pagedNewsArticles
				LiveData<androidx.paging.PagedList<NewsArticle>> viewModelPagedNewsArticles = (viewModel != null) ? viewModel.pagedNewsArticles : null;
				// Registering slot 0 on each pass keeps the observer on the current view model's
				// list; a null LiveData clears it.
				updateLiveDataRegistration(0, viewModelPagedNewsArticles);

				// read viewModel.pagedNewsArticles.getValue().size() > 0
				androidx.paging.PagedList<NewsArticle> pagedNewsArticles = (viewModelPagedNewsArticles != null) ? viewModelPagedNewsArticles.getValue() : null;
				// A null list counts as size 0, so it is treated as empty and the no-posts text is
				// shown.
				if (((pagedNewsArticles != null) ? pagedNewsArticles.size() : 0) > 0) {
					viewModelPagedNewsArticlesNotEmpty = true;
				}
			}

			if ((dirtyFlags & 0x1aL) != 0) {
				// read viewModel.school.getValue().name
				LiveData<School> viewModelSchool = (viewModel != null) ? viewModel.school : null;
				updateLiveDataRegistration(1, viewModelSchool);
				NamedEntity school = (viewModelSchool != null) ? viewModelSchool.getValue() : null;
				// A null school or a missing view model gives a null subtitle, which clears it.
				viewModelSchoolName = (school != null) ? school.getName() : null;
			}
			else {
				viewModelSchoolName = null;
			}

			if ((dirtyFlags & 0x1cL) != 0) {
				// read viewModel.section.getValue().name
				LiveData<Section> viewModelSection = (viewModel != null) ? viewModel.section : null;
				updateLiveDataRegistration(2, viewModelSection);
				NamedEntity section = (viewModelSection != null) ? viewModelSection.getValue() : null;
				if (section != null) {
					viewModelSectionName = section.getName();
				}
			}
		}
		else {
			viewModelSchoolName = null;
		}

		if ((dirtyFlags & 0x10L) != 0) {
			// The listener object never changes, so it is bound only on the first pass or after
			// invalidateAll.
			SwipeRefreshUtilsKt.bindOnRefresh(this.mRefresh, mRefreshListener);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			this.toolbar.setSubtitle(viewModelSchoolName);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			this.toolbar.setTitle(viewModelSectionName);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			// The flag passed is true when the list has items, so the no-posts text is gone then and
			// shown when the list is empty.
			AvatarViews.setGone(this.tvNewsFragmentNoPosts, viewModelPagedNewsArticlesNotEmpty);
		}
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x10 alone reaches every mask in executeBindings, so all views are rewritten and all
			// three LiveData re-registered.
			mDirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for every id, so the view model can only be set with setViewModel.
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
