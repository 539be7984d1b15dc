/*
 * Holds six views of a form layout, found by id, and binds no variables. invalidateAll in the
 * constructor sets the flag bit, and executeBindings clears it without writing to any view.
 * hasPendingBindings reports true only between those two steps. The views are reached through the
 * public final fields.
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
import com.branelor.washington50.R;

public class FormsFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the bindings[] indices read in the constructor.
        sViewsWithIds.put(R.id.background_frame, 1);
        sViewsWithIds.put(R.id.cl_forms_status_message_fragment, 2);
        sViewsWithIds.put(R.id.b_forms_status_message, 3);
        sViewsWithIds.put(R.id.sv_form, 4);
        sViewsWithIds.put(R.id.cl_form, 5);
        sViewsWithIds.put(R.id.tv_form_title, 6);
    }

    public final android.widget.FrameLayout backgroundFrame;
    public final androidx.constraintlayout.widget.ConstraintLayout clFormsStatusMessageFragment;
    public final com.google.android.material.button.MaterialButton bFormsStatusMessage;
    public final androidx.core.widget.NestedScrollView svForm;
    public final androidx.constraintlayout.widget.ConstraintLayout clForm;
    public final android.widget.TextView tvFormTitle;
    private long mDirtyFlags = -1L;

    public FormsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the ids are in 1 to 6, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FormsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundFrame = (android.widget.FrameLayout) bindings[1];
        this.clFormsStatusMessageFragment = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.bFormsStatusMessage = (com.google.android.material.button.MaterialButton) bindings[3];
        this.svForm = (androidx.core.widget.NestedScrollView) bindings[4];
        this.clForm = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.tvFormTitle = (android.widget.TextView) bindings[6];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flags is what ends the pending state.
            mDirtyFlags = 0L;
        }
    }
}
