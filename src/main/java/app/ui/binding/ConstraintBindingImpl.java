/*
 * Binds a layout whose only mapped view is a ConstraintLayout root and which has no variables or
 * observed fields. The dirty flag only marks a pending pass: the constructor and invalidateAll()
 * set it to 1 and request a rebind. executeBindings() clears it without touching any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.washington50.R;

import androidx.databinding.DataBindingComponent;

public class ConstraintBindingImpl extends BaseLayoutBinding {

    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;

    public ConstraintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ConstraintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed-field slots; the bindings array holds 1 entry, the root at slot 0.
        super(bindingComponent, root, 0);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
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
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }
}
