package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.home.feed.CombinedFeedViewModel;
import app.main.resource.Resource;

public abstract class AbstractCombinedFeedBinding extends ViewDataBinding {

    public final ConstraintLayout clMenu;
    public final RecyclerView rvCombinedFeed;
    public final RecyclerView rvCombinedFeedEvents;
    public final SwipeRefreshLayout srlHomeFeedFragment;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    /**
     * Last value passed to setUiState; kept so the pending rebind reads it, and may be null.
     */
    public Resource mUiState;
    public CombinedFeedViewModel mViewModel;
    public final MaterialTextView feedTitle;
    public final MaterialTextView eventsTitle;
    public final MaterialTextView menuTitle;
    public final MaterialTextView breakfastLabel;
    public final MaterialTextView lunchLabel;
    public final MaterialTextView headerTitle;
    public final MaterialTextView dinnerLabel;
    public final TextView dinnerView;

    /**
     * Parameters arrive in the subclass's fixed order; only some are kept, and several fields take
     * a view whose parameter name differs from the field name.
     */
    public AbstractCombinedFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout clEventsTitle, ConstraintLayout clMenu, NestedScrollView nsvHomeFeed, RecyclerView recyclerImportantUpdates, RecyclerView recyclerSchoolEvents, SwipeRefreshLayout srlHomeFeedFragment, TabLayout tlTabLayout, MaterialToolbar toolbar, MaterialTextView tvBreakfastFeed, MaterialTextView tvCombinedFeedBreakfastLabel, MaterialTextView tvCombinedFeedEventsTitle, MaterialTextView tvCombinedFeedEventsToday, MaterialTextView tvCombinedFeedFeedTitle, MaterialTextView tvCombinedFeedFooter, MaterialTextView clFeedTitle, MaterialTextView tvCombinedFeedMenuTitle, MaterialTextView tvDiningFragmentDinnerLabel, MaterialTextView tvDiningFragmentLunchFeed, MaterialTextView tvDiningFragmentLunchLabel, TextView tvDinnerFeed, TextView tvGmDDinnerFeed, View viewBreakfast, View viewDinner) {
        super(_bindingComponent, _root, _localFieldCount);
        // root is the menu container passed in, not the layout's outermost view.
        this.clMenu = clMenu;
        this.rvCombinedFeed = recyclerImportantUpdates;
        this.rvCombinedFeedEvents = recyclerSchoolEvents;
        this.srlHomeFeedFragment = srlHomeFeedFragment;
        this.tabLayout = tlTabLayout;
        this.toolbar = toolbar;
        this.feedTitle = tvBreakfastFeed;
        this.eventsTitle = tvCombinedFeedEventsTitle;
        this.menuTitle = tvCombinedFeedEventsToday;
        this.breakfastLabel = tvCombinedFeedFeedTitle;
        this.lunchLabel = clFeedTitle;
        this.headerTitle = tvDiningFragmentDinnerLabel;
        this.dinnerLabel = tvDiningFragmentLunchFeed;
        this.dinnerView = tvDinnerFeed;
    }

    /**
     * Stores the state and schedules a rebind; null is accepted.
     */
    public abstract void setUiState(@Nullable Resource uiState);
    public Resource getUiState() {
        return mUiState;
    }

    public abstract void setViewModel(@Nullable CombinedFeedViewModel viewModel);
    public CombinedFeedViewModel getViewModel() {
        return mViewModel;
    }
}
