/*
 * Declares the views and variables of the home feed screen's binding: the toolbar, tabs, refresh
 * layout, feed and events lists, meal texts and empty-state texts, plus uiState and viewModel. A
 * subclass maps the inflated layout, hands the views to the constructor in its fixed order, and
 * implements both setters. The setters store into mUiState and mViewModel and schedule a rebind,
 * and the getters return those fields as last set.
 */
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
     * Set by the subclass's setUiState() and read during its binding pass; unlike the view fields
     * it is mutable.
     */
    public Resource mUiState;
    /**
     * Null until setViewModel() is called; its LiveData fields are what the subclass observes.
     */
    public CombinedFeedViewModel mViewModel;
    public final MaterialTextView breakfastText;
    public final MaterialTextView breakfastEmptyText;
    public final MaterialTextView lunchText;
    public final MaterialTextView eventsEmptyText;
    public final MaterialTextView feedEmptyText;
    public final MaterialTextView dinnerText;
    public final MaterialTextView dinnerEmptyText;
    public final TextView lunchEmptyText;

    /**
     * Parameters arrive in the subclass's fixed order; only some are kept. Each meal has its text
     * and an empty text ("No menu"); the feed and events lists have their empty texts.
     */
    public AbstractCombinedFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout clEventsTitle, ConstraintLayout clMenu, NestedScrollView nsvHomeFeed, RecyclerView rvCombinedFeed, RecyclerView rvCombinedFeedEvents, SwipeRefreshLayout srlHomeFeedFragment, TabLayout tabLayout, MaterialToolbar toolbar, MaterialTextView breakfastText, MaterialTextView tvCombinedFeedBreakfastLabel, MaterialTextView breakfastEmptyText, MaterialTextView lunchText, MaterialTextView eventsEmptyText, MaterialTextView tvCombinedFeedEventsTitle, MaterialTextView feedEmptyText, MaterialTextView tvCombinedFeedFeedTitle, MaterialTextView dinnerText, MaterialTextView dinnerEmptyText, MaterialTextView tvCombinedFeedMenuTitle, TextView lunchEmptyText, TextView tvDiningFragmentLunchLabel, View viewBreakfast, View viewDinner) {
        // _localFieldCount is the number of observed-field slots; CombinedFeedBindingImpl passes
        // 4, one per LiveData it watches.
        super(_bindingComponent, _root, _localFieldCount);
        // clMenu is the menu container passed in, not the layout's outermost view.
        this.clMenu = clMenu;
        this.rvCombinedFeed = rvCombinedFeed;
        this.rvCombinedFeedEvents = rvCombinedFeedEvents;
        this.srlHomeFeedFragment = srlHomeFeedFragment;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.breakfastText = breakfastText;
        this.breakfastEmptyText = breakfastEmptyText;
        this.lunchText = lunchText;
        this.eventsEmptyText = eventsEmptyText;
        this.feedEmptyText = feedEmptyText;
        this.dinnerText = dinnerText;
        this.dinnerEmptyText = dinnerEmptyText;
        this.lunchEmptyText = lunchEmptyText;
    }

    /**
     * Accepts null; CombinedFeedBindingImpl stores the value, marks uiState dirty and requests a
     * rebind, so the change reaches the views on the next pass.
     */
    public abstract void setUiState(@Nullable Resource uiState);
    public Resource getUiState() {
        return mUiState;
    }

    /**
     * Accepts null; CombinedFeedBindingImpl marks every LiveData-driven group dirty when this is
     * called, because each of those groups reads from the view model.
     */
    public abstract void setViewModel(@Nullable CombinedFeedViewModel viewModel);
    public CombinedFeedViewModel getViewModel() {
        return mViewModel;
    }
}
