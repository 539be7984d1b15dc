/*
 * Binds the filters screen's button. executeBindings observes the view model's filterSelection
 * LiveData in local field slot 0 and maps a non-null or null value to VISIBLE or GONE; the first
 * pass also attaches the click listener. Changes reach the view as dirty bits set in
 * onChangeViewModel_filterSelection or setViewModel, after which requestRebind schedules the pass.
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
import androidx.lifecycle.LiveData;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import app.client.core.generated.callback.OnClickListener;
import app.filters.FiltersViewModel;
import app.items.model.FilterItem;

/**
 * Shows the filters button only while a filter selection exists; clicking it posts a new Object to
 * clearEvent.
 */
public class FiltersBindingImpl extends FiltersBinding implements OnClickListener.Listener {

	/**
	 * Slots 2 and 3 come from view ids; mapBindings fills slots 0 and 1, the scroll view and the
	 * button, without this table.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.textView3, 2);
		sViewsWithIds.put(R.id.cg_filters, 3);
	}

	public long mDirtyFlags = -1L;

	@NonNull
	public final NestedScrollView mboundView0;
	@NonNull
	public final MaterialButton mboundView1;
	@NonNull
	public final View.OnClickListener mCallback;

	public FiltersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private FiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			  , (ChipGroup) bindings[3], (TextView) bindings[2]);
		this.mboundView0 = (NestedScrollView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (MaterialButton) bindings[1];
		this.mboundView1.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.mCallback = new OnClickListener(this, 1);
		synchronized(this) {
			// Bit 0x4 marks the first bind, 0x2 the view model and 0x1 the selection; 0x8 and 0x10
			// are set only inside executeBindings.
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeViewModel_filterSelection(((LiveData<FilterItem>) object), fieldId);
			}
		}
		return false;
	}
	private boolean onChangeViewModel_filterSelection(LiveData<FilterItem> viewModelFilterSelection, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable FiltersViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int _internalCallbackId, android.view.View callbackArg_1) {
		final FiltersViewModel viewModel = this.mViewModel;
		final boolean viewModelNotNull = (viewModel != null);
		if (viewModelNotNull) {
			// Each click posts a new Object; postValue delivers it later on the main thread, and
			// several posts made before delivery collapse into the last one.
			viewModel.clearEvent.postValue(new Object());
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		final FiltersViewModel viewModel = this.mViewModel;
		// 0x7 covers selection, view model and first bind, so every state change recomputes
		// visibility. Example: setViewModel alone gives dirty 0x2, which passes this mask.
		long filterSelectionFlags = dirtyFlags & 0x7L;
		int viewModelFilterSelectionVisibility = 0;
		if (filterSelectionFlags != 0) {
			// read viewModel.filterSelection
			LiveData<FilterItem> viewModelFilterSelection = (viewModel != null) ? viewModel.filterSelection : null;
			// Re-registering slot 0 on each pass makes a new view model's filterSelection replace
			// the old observation.
			updateLiveDataRegistration(0, viewModelFilterSelection);

			// read viewModel.filterSelection.getValue() != null
			boolean viewModelFilterSelectionNotNull =
					((viewModelFilterSelection != null) ? viewModelFilterSelection.getValue() : null) != null;
			if (filterSelectionFlags != 0) {
				// Records the branch taken: 0x10 when a selection is present, 0x8 when it is not.
				dirtyFlags |= viewModelFilterSelectionNotNull ? 16L : 8L;
			}
			if (!viewModelFilterSelectionNotNull) {
				// A null selection value, or a missing view model, hides the
				// button.
				viewModelFilterSelectionVisibility = View.GONE;
			}
		}

		if ((dirtyFlags & 0x4L) != 0) {
			// mCallback is final, so it is attached only on the first pass and after
			// invalidateAll.
			this.mboundView1.setOnClickListener(mCallback);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			this.mboundView1.setVisibility(viewModelFilterSelectionVisibility);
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
