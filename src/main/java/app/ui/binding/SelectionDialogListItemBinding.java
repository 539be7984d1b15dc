/*
 * Binds a selectable row of the selection dialog: the text view shows the entity's name with a
 * radio drawable at its end, checked when the view model's selected list contains the item. A
 * click on the row asks the view model to toggle the item. executeBindings registers the
 * selected-items LiveData in the binding's one observed slot, and onFieldChange turns each of its
 * updates into a rebind, so the radio follows the selection without any setter call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.items.model.NamedEntity;
import app.selection.ui.SelectionDialogViewModel;
import com.branelor.washington50.R;

public class SelectionDialogListItemBinding extends ItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

    }

    public final com.google.android.material.textview.MaterialTextView nameText;
    private long mDirtyFlags = -1L;

    public SelectionDialogListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private SelectionDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.nameText = (com.google.android.material.textview.MaterialTextView) bindings[0];
        root.setTag(null);
        // The lambda reads mViewModel and mItem when clicked, not when built, so later setter
        // calls still apply; a click before both are set does nothing.
        root.setOnClickListener(v -> { if (mViewModel != null && mItem != null) mViewModel.toggle(mItem); });
        setRootTag(root);
        invalidateAll();
    }

    public static SelectionDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_list_item, parent, attachToParent);
    }

    @Override
    public void setItem(@Nullable NamedEntity item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SelectionDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any change to the observed LiveData sets bit 1, and returning true makes the base
            // class request the rebind that redraws the radio.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        androidx.lifecycle.LiveData<java.util.List<NamedEntity>> groups = mViewModel != null ? mViewModel.getSelectedItems() : null;
        // Runs on every pass, even when bit 1 is clear, so a new view model moves the observation
        // to its LiveData; updates arrive only while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, groups);
        if ((dirtyFlags & 1L) != 0L && mItem != null) {
            TextViewBindingAdapter.setText(this.nameText, mItem.getName());
            // contains compares by equals: with selected items [A, B] and mItem A the checked
            // drawable is used; a null LiveData or null value counts as not selected.
            boolean selected = groups != null && groups.getValue() != null && groups.getValue().contains(mItem);
            this.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, selected ? R.drawable.radio_checked : R.drawable.radio_unchecked, 0);
        }
    }
}
