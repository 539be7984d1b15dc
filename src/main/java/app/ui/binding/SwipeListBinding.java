/*
 * Holds the views of a list screen with pull-to-refresh, namely the list, swipe refresh layout,
 * toolbar and empty-results text. It also exposes a SelectionViewModel slot, which subclasses fill
 * through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.selection.SelectionViewModel;

public abstract class SwipeListBinding extends ViewDataBinding
{
    public final RecyclerView rvStaffList;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;
    public final MaterialTextView txtEmptyResults;
    public SelectionViewModel mViewModel;
    
    /**
     * The app bar and constraint layout arguments are not stored in any field.
     */
    public SwipeListBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppBarLayout appBarLayout, final ConstraintLayout constraintLayout, final RecyclerView rvStaffList, final SwipeRefreshLayout swipeRefresh, final MaterialToolbar toolbar, final MaterialTextView txtEmptyResults) {
        super(bindingComponent, view, localFieldCount);
        this.rvStaffList = rvStaffList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.txtEmptyResults = txtEmptyResults;
    }
    
    public abstract void setViewModel(final SelectionViewModel viewModel);
    /**
     * Returns null until something assigns mViewModel.
     */
    public SelectionViewModel getViewModel() {
        return mViewModel;
    }
}
