/*
 * Binds the documents list layout by handing eight views, found by id, to the FragmentListBinding
 * base, and keeps a DocumentsViewModel in the inherited mViewModel field. Setting the view model
 * sets bit 1 and schedules a rebind. executeBindings only takes and clears the flags, so no view
 * here is written from the view model. The constructor's invalidateAll sets the bit, and
 * hasPendingBindings reports true until the next pass clears it.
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
import app.documents.download.DocumentsViewModel;
import com.branelor.washington50.R;

public class DocumentsFragmentBinding extends FragmentListBinding {
    /**
     * Slot numbers 1 to 8 fix the order in which the views reach the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.fab_button, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.rv_documents_list, 5);
        sViewsWithIds.put(R.id.tab_folder_stack, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.txt_empty_results, 8);
    }

    private long mDirtyFlags = -1L;

    public DocumentsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the eight ids occupy 1 to 8, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DocumentsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above; changing the map without this argument list
        // gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3], (android.widget.ProgressBar) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5], (com.google.android.material.tabs.TabLayout) bindings[6], (com.google.android.material.appbar.MaterialToolbar) bindings[7], (com.google.android.material.textview.MaterialTextView) bindings[8]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable DocumentsViewModel viewModel) {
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
        // No variable id is handled, so the view model is set only through setViewModel.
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
            // Nothing is bound to views, so clearing the flags is the whole pass.
            mDirtyFlags = 0L;
        }
    }
}
