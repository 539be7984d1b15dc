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
 * Base binding for a list screen with a toolbar, a list, pull-to-refresh and a title.
 */
public abstract class ListScreenBinding extends ViewDataBinding {

    public final RecyclerView recycler;

    public final SwipeRefreshLayout refresher;

    public final MaterialTextView title;

    public final Toolbar toolbar;
    public StaffMemberViewModel mViewModel;

    /**
     * The app bar is accepted but not kept.
     */
    public ListScreenBinding(Object obj, View view, int i, Toolbar toolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, AppBarLayout appBarLayout, MaterialTextView materialTextView) {
        super(obj, view, i);
        this.toolbar = toolbar;
        this.recycler = recyclerView;
        this.refresher = swipeRefreshLayout;
        this.title = materialTextView;
    }

    public abstract void setViewModel(StaffMemberViewModel staffMemberViewModel);
}
