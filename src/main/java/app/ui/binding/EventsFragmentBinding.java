/*
 * Binds the events screen layout: eight views found by id, plus the root CoordinatorLayout, go to
 * the CalendarScreenBinding base. Setting an EventsViewModel sets bit 1 and schedules a rebind.
 * executeBindings takes and clears the flags under the lock, then hands the view model to the
 * calendar view. A null view model leaves the calendar with whatever it last received.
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
import app.calendar.viewmodel.EventsViewModel;
import com.branelor.washington50.R;

public class EventsFragmentBinding extends CalendarScreenBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.cl_events_toolbar, 2);
        sViewsWithIds.put(R.id.calendar, 3);
        sViewsWithIds.put(R.id.cl_events_list, 4);
        sViewsWithIds.put(R.id.events_toolbar, 5);
        sViewsWithIds.put(R.id.rv_events_list, 6);
        sViewsWithIds.put(R.id.refresher, 7);
        sViewsWithIds.put(R.id.tv_events_empty_results, 8);
    }

    private long mDirtyFlags = -1L;

    public EventsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root is in 0 and the ids are mapped to 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private EventsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed fifth; the argument order follows the base constructor's
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (com.branelor.app.z_base.customviews.calendar_view.CalendarView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (com.google.android.material.appbar.MaterialToolbar) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[6], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7], (com.google.android.material.textview.MaterialTextView) bindings[8]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable EventsViewModel viewModel) {
        // The bit is shared with invalidateAll, so either path makes the next pass hand the view
        // model to the calendar.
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
        // No variable id is handled; the view model arrives only through setViewModel.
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
        // The calendar follows the view model, as on the athletics screen.
        if ((dirtyFlags & 1L) != 0 && mViewModel != null) {
            // Runs on every pass with bit 1 set, so the calendar receives the same view model
            // again after invalidateAll.
            this.calendar.setViewModel(mViewModel);
        }
    }
}
