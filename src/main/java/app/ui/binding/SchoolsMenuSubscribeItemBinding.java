/*
 * Binds a school row of the schools menu whose root is a single text view showing the school's
 * name. The item and view model setters, whose fields come from the parent ItemDetailBinding, both
 * set dirty bit 1 and request a rebind; executeBindings then writes the item's name to the text
 * view. The view model is stored but not read during binding.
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
import app.client.core.schools.menu.ui.ItemViewModel;
import app.items.model.School;
import com.branelor.washington50.R;

public class SchoolsMenuSubscribeItemBinding extends ItemDetailBinding {
    /**
     * No ids are registered, so the only view is reached through slot 0 of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

    }

    public final com.google.android.material.textview.MaterialTextView nameText;
    private long mDirtyFlags = -1L;

    public SchoolsMenuSubscribeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, since the layout yields just the view in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private SchoolsMenuSubscribeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast requires slot 0 to be a MaterialTextView; any other root type fails here.
        this.nameText = (com.google.android.material.textview.MaterialTextView) bindings[0];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable School item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ItemViewModel viewModel) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null item skips the update and the text keeps its last value; with bit 1 set and a
        // school present, getName goes straight into the view.
        if ((dirtyFlags & 1L) != 0L && mItem != null) {
            TextViewBindingAdapter.setText(this.nameText, mItem.getName());
        }
    }
}
