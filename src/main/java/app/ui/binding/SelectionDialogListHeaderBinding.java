/*
 * Binds a header row of the selection dialog list whose root is one text view showing the name of
 * a NamedEntity. inflate creates the row from the selection_dialog_list_header layout, the item
 * and view model setters both mark dirty bit 1 and request a rebind, and executeBindings writes
 * the name when an item is present. The header has no click handling and never reads the view
 * model.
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

public class SelectionDialogListHeaderBinding extends ItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

    }

    public final com.google.android.material.textview.MaterialTextView nameText;
    private long mDirtyFlags = -1L;

    public SelectionDialogListHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot; with no ids registered, the text view comes from slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private SelectionDialogListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (com.google.android.material.textview.MaterialTextView) bindings[0];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SelectionDialogListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the row is added to parent at once; a parent passed with
        // false still lets its layout params apply to the root.
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_list_header, parent, attachToParent);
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
        // Typed setters are the only way in; generic setVariable calls return false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // With no item, the text is left as it was.
        if ((dirtyFlags & 1L) != 0L && mItem != null) {
            TextViewBindingAdapter.setText(this.nameText, mItem.getName());
        }
    }
}
