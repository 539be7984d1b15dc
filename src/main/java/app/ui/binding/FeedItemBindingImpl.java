/*
 * Binds the selection dialog body: the title text plus the action button's click handling and
 * visibility, derived from SelectionDialogViewModel LiveData. executeBindings evaluates
 * singleSelection first, then selectedItems, then minOneSelected, and reads and observes each
 * later value only when the earlier one still lets the button show. Branch bits set during the
 * pass record the path taken, so observers for skipped values stay unregistered until a pass
 * reaches them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.client.core.generated.callback.OnClickListener;
import app.items.model.NamedEntity;
import app.selection.ui.SelectionDialogViewModel;

/**
 * Keeps the selection dialog's action button hidden unless the view model allows several choices,
 * has a non-empty selection and needs no minimum of one; clicking it clears the selected items.
 */
public class FeedItemBindingImpl extends SelectionDialogBinding implements OnClickListener.Listener {

	/**
	 * Only the recycler view is found by id, in slot 3; slots 0 to 2 hold the scroll view, title
	 * and button.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.rv_list, 3);
	}

	public long mDirtyFlags = -1L;

	@NonNull
	public final View.OnClickListener mCallback;

	@NonNull
	public final MaterialButton mboundView2;

	public FeedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private FeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three local field slots: 0 selectedItems, 1 singleSelection, 2 minOneSelected, matching
		// the onFieldChange cases.
		super(bindingComponent, root, 3
			  , (RecyclerView) bindings[3], (NestedScrollView) bindings[0], (TextView) bindings[1]);
		this.mboundView2 = (MaterialButton) bindings[2];
		this.mboundView2.setTag(null);
		this.scrollView.setTag(null);
		this.titleView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.mCallback = new OnClickListener(this, 1);
		synchronized(this) {
			// 0x20 marks the first bind, which attaches the click listener and writes both the
			// title and the visibility.
			mDirtyFlags = 32L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelSelectedItems(((LiveData<List<NamedEntity>>) object), fieldId);
			}
			case 1: {
				return onChangeViewModelSingleSelection(((LiveData<java.lang.Boolean>) object), fieldId);
			}
			case 2: {
				return onChangeViewModelMinOneSelected(((LiveData<java.lang.Boolean>) object), fieldId);
			}
		}
		return false;
	}
	/**
	 * Bits 0x1, 0x2 and 0x4 track selectedItems, singleSelection and minOneSelected; 0x8 is the
	 * title and 0x10 the view model.
	 */
	private boolean onChangeViewModelSelectedItems(LiveData<List<NamedEntity>> viewModelSelectedItems, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSingleSelection(LiveData<java.lang.Boolean> viewModelSingleSelection, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelMinOneSelected(LiveData<java.lang.Boolean> viewModelMinOneSelected, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setTitle(@Nullable String title) {
		this.mTitle = title;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}
	@Override
	public void setViewModel(@Nullable SelectionDialogViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int _internalCallbackId, android.view.View callbackArg_1) {
		final SelectionDialogViewModel viewModel = this.mViewModel;
		final boolean viewModelNotNull = (viewModel != null);
		if (viewModelNotNull) {
			List<NamedEntity> selectedItems = viewModel.getSelectedItems().getValue();
			if (selectedItems != null) {
				// clear() empties the current list object in place, so that list must be mutable;
				// the same object is then posted to mutableSelectedItems.
				selectedItems.clear();
				viewModel.getMutableSelectedItems().postValue(selectedItems);
			}
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final java.lang.String title = this.mTitle;

		final SelectionDialogViewModel viewModel = this.mViewModel;
		// 0x37 is every input bit except the title's 0x8, so a title change alone leaves the
		// button untouched.
		long visibilityFlags = dirtyFlags & 0x37L;
		int visibility = 0;
		boolean notSingleSelection;
		if (visibilityFlags != 0) {
			// read viewModel.singleSelection
			LiveData<java.lang.Boolean> viewModelSingleSelection = (viewModel != null) ? viewModel.getSingleSelection() : null;
			updateLiveDataRegistration(1, viewModelSingleSelection);
			// safeUnbox turns a null Boolean into false, so an unset singleSelection counts as
			// several choices allowed.
			notSingleSelection = !ViewDataBinding.safeUnbox((viewModelSingleSelection != null) ? viewModelSingleSelection.getValue() : null);
			if (visibilityFlags != 0) {
				if (notSingleSelection) {
					// 0x800 and 0x400 record which branch was taken, so selectedItems is only read
					// and observed when several choices are allowed.
					dirtyFlags |= 0x800L;
				}
				else {
					dirtyFlags |= 0x400L;
				}
			}
		}
		else {
			notSingleSelection = false;
		}

		boolean hasSelection;
		// Example: singleSelection false gives notSingleSelection true and bit 0x800, so the list
		// is read here; with singleSelection true the list is skipped and hasSelection stays
		// false.
		if ((dirtyFlags & 0x800L) != 0) {
			// read viewModel.selectedItems
			LiveData<List<NamedEntity>> viewModelSelectedItems = (viewModel != null) ? viewModel.getSelectedItems() : null;
			updateLiveDataRegistration(0, viewModelSelectedItems);
			List<NamedEntity> selectedItems = (viewModelSelectedItems != null) ? viewModelSelectedItems.getValue() : null;
			hasSelection = !((selectedItems != null) ? selectedItems.isEmpty() : false);
		}
		else {
			hasSelection = false;
		}

		// Bits 0x80 and 0x40 record whether a selection was found, and 0x80 gates the
		// minOneSelected read below.
		long selectionFlags = dirtyFlags & 0x37L;
		if (selectionFlags != 0) {
			if (!notSingleSelection) {
				// With a single choice, any selection is ignored so the button stays hidden.
				hasSelection = false;
			}
			if (selectionFlags != 0) {
				if (hasSelection) {
					dirtyFlags |= 0x80L;
				}
				else {
					dirtyFlags |= 0x40L;
				}
			}
		}
		else {
			hasSelection = false;
		}

		boolean notMinOneSelected;
		if ((dirtyFlags & 0x80L) != 0) {
			// read viewModel.minOneSelected
			LiveData<java.lang.Boolean> viewModelMinOneSelected = (viewModel != null) ? viewModel.getMinOneSelected() : null;
			// minOneSelected is only observed once a selection exists (bit 0x80); before that,
			// its changes cannot rebind this view.
			updateLiveDataRegistration(2, viewModelMinOneSelected);
			// An unset minOneSelected unboxes to false, so notMinOneSelected becomes true and does
			// not hide the button.
			notMinOneSelected = !ViewDataBinding.safeUnbox((viewModelMinOneSelected != null) ? viewModelMinOneSelected.getValue() : null);
		}
		else {
			notMinOneSelected = false;
		}

		long minOneSelectedFlags = dirtyFlags & 0x37L;
		if (minOneSelectedFlags != 0) {
			if (!hasSelection) {
				notMinOneSelected = false;
			}
			if (minOneSelectedFlags != 0) {
				// Bits 0x200 and 0x100 record the outcome. Example: several choices, one item
				// selected and minOneSelected false give true at every step, so visibility stays
				// 0; minOneSelected true gives View.GONE instead.
				dirtyFlags |= notMinOneSelected ? 512L : 256L;
			}
			// the button is shown only with several choices allowed, a selection and no minimum of one
			if (!notMinOneSelected) {
				// The default 0 is View.VISIBLE.
				visibility = View.GONE;
			}
		}

		if ((dirtyFlags & 0x20L) != 0) {
			this.mboundView2.setOnClickListener(mCallback);
		}
		if ((dirtyFlags & 0x37L) != 0) {
			// Visibility is written whenever any non-title bit is set, the first pass included, so
			// the button starts in its computed state.
			this.mboundView2.setVisibility(visibility);
		}
		if ((dirtyFlags & 0x28L) != 0) {
			// 0x28 is the title bit or the first bind; a null title is passed on to the adapter
			// unchanged.
			TextViewBindingAdapter.setText(this.titleView, title);
		}
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Resets to the first-bind bit only, which still matches every mask used in
			// executeBindings.
			mDirtyFlags = 32L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for every id, so values can only be set through setTitle and setViewModel.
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
