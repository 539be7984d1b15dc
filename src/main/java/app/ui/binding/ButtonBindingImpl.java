/*
 * Binds the selection dialog's done button. The constructor tags the views and schedules a first
 * pass, executeBindings attaches the shared click listener on that pass, and clicks come back
 * through _internalCallbackOnClick with callback id 1. The view model is not read while binding,
 * only when a click arrives, so setting it only marks a flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.client.core.generated.callback.OnClickListener;
import app.items.model.NamedEntity;
import app.selection.ui.SelectionDialogViewModel;

/**
 * Confirms a selection: clicking posts the current selectedItems value to mutableSelection. No
 * LiveData is observed, so onFieldChange always returns false.
 */
public class ButtonBindingImpl extends ButtonBinding implements OnClickListener.Listener {

	/**
	 * Bit 0x1 marks a new view model and 0x2 the first bind; the initial -1 is replaced in the
	 * constructor before any rebind is requested.
	 */
	public long mDirtyFlags = -1L;

	@NonNull
	public final FrameLayout mboundView0;
	@NonNull
	public final View.OnClickListener mCallback;

	public ButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a two-slot array: slot 0 is the root FrameLayout and slot 1 the
		// button.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
	}

	private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (MaterialButton) bindings[1]);
		this.mButton.setTag(null);
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.mCallback = new OnClickListener(this, 1);
		synchronized(this) {
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setViewModel(@Nullable SelectionDialogViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int _internalCallbackId, android.view.View callbackArg_1) {
		final SelectionDialogViewModel viewModel = this.mViewModel;
		final boolean viewModelNotNull = (viewModel != null);
		if (viewModelNotNull) {
			LiveData<List<NamedEntity>> selectedItems = viewModel.getSelectedItems();
			final boolean selectedItemsNotNull = (selectedItems != null);
			if (selectedItemsNotNull) {
				List<NamedEntity> items = selectedItems.getValue();
				// Throws if the LiveData holds null, so a click before any selection value exists
				// fails instead of posting null.
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "selectedItems");
				// postValue hands the list to the main thread later, so observers of
				// mutableSelection do not see it within this call.
				viewModel.getMutableSelection().postValue(items);
			}
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// The flags are copied and cleared under the lock, so a change that arrives during
			// this pass sets a bit for the next pass instead of being lost.
			mDirtyFlags = 0;
		}

		if ((dirtyFlags & 0x2L) != 0) {
				this.mButton.setOnClickListener(mCallback);
		}
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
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
