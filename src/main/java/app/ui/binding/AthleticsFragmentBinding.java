/*
 * Declares the view references of the athletics screen and the view model bound to them, and
 * leaves the binding logic to a subclass such as AthleticsFragmentBindingImpl. The subclass
 * resolves each view and hands it to the constructor, which keeps most of them in final fields.
 * The subclass also implements setViewModel, while getViewModel only reads back the stored field.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.athletics.ui.AthleticsViewModel;

import com.branelor.app.z_base.customviews.calendar_view.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the athletics screen. The athleticsToolbar container and athletics container are
 * passed to the constructor but are not kept as fields.
 */
public abstract class AthleticsFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final CalendarView calendar;

    public final ExtendedFloatingActionButton fabOpenFilters;

    public final RecyclerView rvAthletics;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final MaterialToolbar athleticsToolbar;

    public final MaterialTextView txtEmptyResults;

    /**
     * Public and non-final so the subclass can assign it in setViewModel. It is null until that
     * first call, so getViewModel can return null.
     */
    public AthleticsViewModel mViewModel;

    /**
     * Views are stored by parameter position. Several parameters share a type, so a caller that
     * swaps two of them still compiles and binds the wrong view to a field.
     */
    public AthleticsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout,
                                    CoordinatorLayout coordinatorLayout, MaterialToolbar athleticsToolbar,
                                    ConstraintLayout toolbarContainer, CalendarView calendar,
                                    ConstraintLayout athleticsContainer, ExtendedFloatingActionButton fabOpenFilters,
                                    RecyclerView rvAthletics, SwipeRefreshLayout swipeRefreshLayout,
                                    MaterialTextView txtEmptyResults) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.athleticsToolbar = athleticsToolbar;
        this.calendar = calendar;
        this.fabOpenFilters = fabOpenFilters;
        this.rvAthletics = rvAthletics;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.txtEmptyResults = txtEmptyResults;
    }

    /**
     * Implementations must write the model to mViewModel, because getViewModel reads nothing else.
     */
    public abstract void setViewModel(AthleticsViewModel viewModel);
    public AthleticsViewModel getViewModel() {
        return mViewModel;
    }
}
