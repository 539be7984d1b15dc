/*
 * Binds a filter chip to a name string. The layout's root is the chip itself, so no ids are mapped
 * and the single-slot array holds the chip at index 0. setName stores the name and sets dirty bit
 * 1, and the scheduled rebind writes the name into the chip.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.washington50.R;

public class FiltersDialogItemBinding extends ViewDataBinding {
    /**
     * Left empty because only the root, which mapBindings places at slot 0, is needed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

    }

    public final com.google.android.material.chip.Chip chip;
    /**
     * Public, but only setName marks the chip dirty.
     */
    public String mName;
    private long mDirtyFlags = -1L;

    public FiltersDialogItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 slot, enough for the root chip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FiltersDialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chip = (com.google.android.material.chip.Chip) bindings[0];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates filters_dialog_item through DataBindingUtil, which returns the binding for that
     * layout; parent and attachToParent work as in LayoutInflater.
     */
    public static FiltersDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog_item, parent, attachToParent);
    }

    public String getName() {
        return mName;
    }

    public void setName(@Nullable String name) {
        this.mName = name;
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
        // Unlike the null-checked bindings, the name is written even when null, so setName(null)
        // blanks the chip text.
        if ((dirtyFlags & 1L) != 0L) {
            TextViewBindingAdapter.setText(this.chip, mName);
        }
    }
}
