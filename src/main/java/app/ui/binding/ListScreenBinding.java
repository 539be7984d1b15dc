/*
 * Holds a list screen's views as public final fields for direct access and declares the view model
 * setter for a concrete binding. getViewModel only reads mViewModel, and this class never assigns
 * that field, so the getter returns null until other code sets it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import app.list.viewmodel.StaffMemberViewModel;

/**
 * Base binding for a list screen with a liveFeedToolbar, a list, pull-to-refresh and a tvLiveFeedNoPosts.
 */
public abstract class ListScreenBinding extends ViewDataBinding {

    public final RecyclerView rvLiveFeedList;

    public final SwipeRefreshLayout refresher;

    public final MaterialTextView tvLiveFeedNoPosts;

    public final Toolbar liveFeedToolbar;
    public StaffMemberViewModel mViewModel;

    public ListScreenBinding(Object bindingComponent, View root, int localFieldCount, Toolbar liveFeedToolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, AppBarLayout appBarLayout, MaterialTextView materialTextView) {
        // Four of the views are stored. The AppBarLayout argument is accepted but kept in no
        // field.
        super(bindingComponent, root, localFieldCount);
        this.liveFeedToolbar = liveFeedToolbar;
        this.rvLiveFeedList = recyclerView;
        this.refresher = swipeRefreshLayout;
        this.tvLiveFeedNoPosts = materialTextView;
    }

    public abstract void setViewModel(StaffMemberViewModel staffMemberViewModel);
    public StaffMemberViewModel getViewModel() {
        return mViewModel;
    }
}
