/*
 * Holds the calendar screen's views as public final fields, so callers can reach them without
 * lookups. It also declares the view model setter that a concrete binding implements. getViewModel
 * only reads mViewModel, and nothing in this class writes that field, so it returns null until
 * some other code assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.z_base.customviews.calendar_view.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.calendar.viewmodel.EventsViewModel;

/**
 * Base binding for the calendar screen. It keeps the calendar, the app bar, the eventsToolbar, the list,
 * the pull-to-refresh view and the tvEventsEmptyResults.
 */
public abstract class CalendarScreenBinding extends ViewDataBinding {

    public final CalendarView calendar;
    public final AppBarLayout appBar;

    public final CoordinatorLayout coordinator;

    public final MaterialToolbar eventsToolbar;

    public final RecyclerView rvEventsList;
    public final SwipeRefreshLayout refresher;

    public final MaterialTextView tvEventsEmptyResults;
    public EventsViewModel mViewModel;

    /**
     * The super call receives the binding component, root and local field count. Seven of the
     * views are stored; both ConstraintLayout arguments are accepted but not kept in any field.
     */
    public CalendarScreenBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, CalendarView calendarView, ConstraintLayout constraintLayout2, CoordinatorLayout coordinatorLayout, MaterialToolbar materialToolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView materialTextView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBarLayout;
        this.calendar = calendarView;
        this.coordinator = coordinatorLayout;
        this.eventsToolbar = materialToolbar;
        this.rvEventsList = recyclerView;
        this.refresher = swipeRefreshLayout;
        this.tvEventsEmptyResults = materialTextView;
    }

    public abstract void setViewModel(EventsViewModel eventsViewModel);
    public EventsViewModel getViewModel() {
        return mViewModel;
    }
}
