/*
 * Connects the subscribe layout to AbstractSubscribeBinding. mapBindings() collects 4 views: the
 * root at slot 0, and the title, element list and done button at slots 1–3 through sViewsWithIds.
 * The constructor passes those three on. With no variables or observed fields, the dirty flag only
 * marks a pending pass. The constructor and invalidateAll() set it to 1, and executeBindings()
 * clears it without writing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

public class SubscribeBindingImpl extends AbstractSubscribeBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscribeTitle, 1);
        sViewsWithIds.put(R.id.subscribeElements, 2);
        sViewsWithIds.put(R.id.menuDoneButton, 3);
    }

    public SubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's order of button, list and title, the reverse of their
        // slot numbers.
        super(bindingComponent, root, 0, (MaterialButton)bindings[3], (RecyclerView)bindings[2], (TextView)bindings[1]);
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        // Lets the binding be retrieved from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between a constructor or invalidateAll() call and the next executeBindings().
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
