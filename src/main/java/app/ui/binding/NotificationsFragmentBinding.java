/*
 * Holds the notifications screen's swipe refresh layout, list and empty-results text, found by id
 * in the inflated layout, plus the notifications view model. setViewModel stores the view model,
 * sets dirty bit 1 and requests a rebind; executeBindings then resets the flags without touching
 * any view, so the view model is only kept here and handed back by getViewModel.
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
import app.notifications.presenter.di.NotificationsViewModel;
import com.branelor.washington50.R;

public class NotificationsFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.rv_notifications, 2);
        sViewsWithIds.put(R.id.tv_empty_results, 3);
    }

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final androidx.recyclerview.widget.RecyclerView rvNotifications;
    public final com.google.android.material.textview.MaterialTextView tvEmptyResults;
    public NotificationsViewModel mViewModel;
    /**
     * Non-zero means a bind is pending; it is -1 until the constructor's invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public NotificationsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: indices 1 to 3 come from sViewsWithIds, and slot 0 is not mapped to a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NotificationsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.rvNotifications = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.tvEmptyResults = (com.google.android.material.textview.MaterialTextView) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public NotificationsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable NotificationsViewModel viewModel) {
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
        // No observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset without being read, since no view depends on them; this makes
            // hasPendingBindings return false until the next setter call.
            mDirtyFlags = 0L;
        }
    }
}
