/*
 * Wires the live feed screen's layout into the shared list-screen binding: the toolbar, list,
 * refresher, app bar and no-posts text are found by id and handed to the parent constructor in
 * slot order. setViewModel stores the staff member view model and requests a rebind, but
 * executeBindings only clears the dirty flags, so binding writes nothing to the views.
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
import app.list.viewmodel.StaffMemberViewModel;
import com.branelor.washington50.R;

public class LiveFeedFragmentBinding extends ListScreenBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.live_feed_toolbar, 1);
        sViewsWithIds.put(R.id.rv_live_feed_list, 2);
        sViewsWithIds.put(R.id.refresher, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.tv_live_feed_no_posts, 5);
    }

    private long mDirtyFlags = -1L;

    public LiveFeedFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots for ids 1 to 5; each cast in the private constructor must match the view type
        // at that id, or construction fails with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LiveFeedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.Toolbar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3], (com.google.android.material.appbar.AppBarLayout) bindings[4], (com.google.android.material.textview.MaterialTextView) bindings[5]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable StaffMemberViewModel viewModel) {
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
        // No variable is accepted by id, so the view model can only be set through setViewModel.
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
            // Clearing the flags is what lets hasPendingBindings report false after a pass.
            mDirtyFlags = 0L;
        }
    }
}
