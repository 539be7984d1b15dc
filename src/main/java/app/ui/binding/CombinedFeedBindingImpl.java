/*
 * Binds the home feed layout to a CombinedFeedViewModel and a Resource UI state. Setters and
 * LiveData change callbacks each set one bit in mDirtyFlags and request a rebind.
 * executeBindings() then takes and clears the flags under the lock and reads only the inputs whose
 * bits are set. It re-registers the four LiveData observers and pushes list sizes, the school name
 * and the meal texts into the views. Bit 64 forces every group, and a new view model (bit 32)
 * refreshes every LiveData-driven group.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.washington50.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.avatar.AvatarViews;
import app.events.model.Event;
import app.feed.model.CombinedFeed;
import app.home.feed.CombinedFeedViewModel;
import app.items.model.NamedEntity;
import app.items.model.School;
import app.main.resource.Resource;
import app.menu.model.Menu;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CombinedFeedBindingImpl extends AbstractCombinedFeedBinding {

    /**
     * Maps view ids to slots 14–25 of the array built by mapBindings(); the constructor reads
     * these slots for views it passes to the parent but never updates.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the layout's outermost view; only its tag is touched here.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout menuLayout;
    /**
     * Bits: 1 events, 2 feed, 4 school, 8 menu (LiveData changes), 16 uiState, 32 viewModel, 64
     * full rebind. The -1 from the initializer is replaced by 64 in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 14);
        sViewsWithIds.put(R.id.srl_home_feed_fragment, 15);
        sViewsWithIds.put(R.id.nsv_home_feed, 16);
        sViewsWithIds.put(R.id.tv_combined_feed_feed_title, 17);
        sViewsWithIds.put(R.id.cl_events_title, 18);
        sViewsWithIds.put(R.id.tv_combined_feed_events_title, 19);
        sViewsWithIds.put(R.id.cl_menu, 20);
        sViewsWithIds.put(R.id.tv_combined_feed_menu_title, 21);
        sViewsWithIds.put(R.id.tv_combined_feed_breakfast_label, 22);
        sViewsWithIds.put(R.id.view_breakfast, 23);
        sViewsWithIds.put(R.id.tv_dining_fragment_lunch_label, 24);
        sViewsWithIds.put(R.id.view_dinner, 25);
    }

    public CombinedFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the views array: slots 0–13 hold the root and the views written in
        // executeBindings(), and slots 14–25 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private CombinedFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves one observed-field slot per LiveData: events 0, feed 1, school 2, menu 3.
        // Arguments follow the parent's order, so slot numbers decide each field. For example,
        // slot 20 (cl_menu) becomes clMenu, while slot 2 is kept here as menuLayout, the view
        // hidden during loading.
        super(bindingComponent, root, 4, (AppBarLayout)bindings[14], (ConstraintLayout)bindings[18], (ConstraintLayout)bindings[20], (NestedScrollView)bindings[16], (RecyclerView)bindings[4], (RecyclerView)bindings[7], (SwipeRefreshLayout)bindings[15], (TabLayout)bindings[5], (MaterialToolbar)bindings[1], (MaterialTextView)bindings[8], (MaterialTextView)bindings[22], (MaterialTextView)bindings[9], (MaterialTextView)bindings[13], (MaterialTextView)bindings[6], (MaterialTextView)bindings[19], (MaterialTextView)bindings[3], (MaterialTextView)bindings[17], (MaterialTextView)bindings[10], (MaterialTextView)bindings[11], (MaterialTextView)bindings[21], (TextView)bindings[12], (TextView)bindings[24], (View)bindings[23], (View)bindings[25]);
        this.coordinatorLayout = (CoordinatorLayout)bindings[0];
        // Clears the layout tags that mapBindings() used to find the bound views.
        this.coordinatorLayout.setTag(null);
        this.menuLayout = (ConstraintLayout)bindings[2];
        this.menuLayout.setTag(null);
        this.rvCombinedFeed.setTag(null);
        this.rvCombinedFeedEvents.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        this.breakfastText.setTag(null);
        this.breakfastEmptyText.setTag(null);
        this.lunchText.setTag(null);
        this.eventsEmptyText.setTag(null);
        this.feedEmptyText.setTag(null);
        this.dinnerText.setTag(null);
        this.dinnerEmptyText.setTag(null);
        this.lunchEmptyText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 64 is the initial full bind; it is in every mask tested in executeBindings(), so the first
            // bind updates every view.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Resource uiState = this.mUiState;
        CombinedFeedViewModel viewModel = this.mViewModel;
        // 80 = 16 | 64, so this is recomputed only when uiState was set or on a full rebind; a
        // null uiState is not a Loading instance, so the menu stays shown.
        boolean uiStateLoading = (dirtyFlags & 80L) != 0L ? uiState instanceof Resource.LoadingResource : false;
        boolean eventsNotEmpty;
        boolean eventsEmpty;
        int lunchVisibility;
        String schoolName;
        boolean feedEmpty;
        String menuBreakfast;
        String menuDinner;
        String menuLunch;
        int dinnerVisibility;
        int lunchEmptyVisibility;
        int breakfastVisibility;
        boolean feedNotEmpty;
        int dinnerMissingVisibility;
        int breakfastMissingVisibility;
        // 111 covers bits 1, 2, 4, 8, 32 and 64, every LiveData-driven group; when only uiState
        // changed, all of this is skipped.
        if ((dirtyFlags & 111L) != 0L) {
            feedEmpty = true;
            // 97 = 1 | 32 | 64: events are reread when they changed, when the view model was
            // replaced, or on a full rebind. Feed (98), school (100) and menu (104) follow the
            // same pattern.
            if ((dirtyFlags & 97L) != 0L) {
                LiveData<List<Event>> viewModelEvents = viewModel != null ? viewModel.events : null;
                // Registers the LiveData as field 0 so its changes return here through onFieldChange().
                updateLiveDataRegistration(0, viewModelEvents);
                List<Event> events = viewModelEvents != null ? viewModelEvents.getValue() : null;
                // For example, a null view model, LiveData or list counts as 0, giving eventsEmpty
                // true and eventsNotEmpty false.
                int eventsSize = events != null ? events.size() : 0;
                eventsNotEmpty = eventsSize > 0;
                eventsEmpty = eventsSize == 0;
            } else {
                eventsEmpty = false;
                eventsNotEmpty = false;
            }
            if ((dirtyFlags & 98L) != 0L) {
                LiveData<List<CombinedFeed>> viewModelFeed = viewModel != null ? viewModel.feed : null;
                // Slot 1, matching case 1 in onFieldChange().
                updateLiveDataRegistration(1, viewModelFeed);
                List<CombinedFeed> feed = viewModelFeed != null ? viewModelFeed.getValue() : null;
                int feedSize = feed != null ? feed.size() : 0;
                feedNotEmpty = feedSize > 0;
                // feedEmpty was preset to true, so only a nonzero size clears it. For example, 3
                // items give feedEmpty false and feedNotEmpty true, and 0 items give the reverse.
                if (feedSize != 0) {
                    feedEmpty = false;
                }
            } else {
                feedEmpty = false;
                feedNotEmpty = false;
            }
            if ((dirtyFlags & 100L) != 0L) {
                LiveData<School> viewModelSchool = viewModel != null ? viewModel.school : null;
                // Slot 2; the School is read as a NamedEntity, and only its name is used.
                updateLiveDataRegistration(2, viewModelSchool);
                NamedEntity school = viewModelSchool != null ? viewModelSchool.getValue() : null;
                // A missing view model, LiveData or value leaves the subtitle null.
                schoolName = school != null ? school.getName() : null;
            } else {
                schoolName = null;
            }
            if ((dirtyFlags & 104L) != 0L) {
                LiveData<Menu> viewModelMenu = viewModel != null ? viewModel.menu : null;
                // Slot 3, matching case 3 in onFieldChange().
                updateLiveDataRegistration(3, viewModelMenu);
                Menu menu = viewModelMenu != null ? viewModelMenu.getValue() : null;
                if (menu != null) {
                    menuDinner = menu.getDinner();
                    menuLunch = menu.getLunch();
                    menuBreakfast = menu.getBreakfast();
                } else {
                    menuBreakfast = null;
                    menuDinner = null;
                    menuLunch = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a null menu hides all three meal
                // texts and shows each empty text.
                boolean dinnerNullOrEmpty = TextUtils.isEmpty(menuDinner);
                boolean lunchNullOrEmpty = TextUtils.isEmpty(menuLunch);
                boolean breakfastNullOrEmpty = TextUtils.isEmpty(menuBreakfast);
                // The bits above 64 only record which branch each menu expression took.
                if ((dirtyFlags & 104L) != 0L) {
                    if (dinnerNullOrEmpty) { dirtyFlags |= 256L | 16384L; }
                    else { dirtyFlags |= (128L | 8192L); }
                }
                if ((dirtyFlags & 104L) != 0L) {
                    if (lunchNullOrEmpty) {
                        dirtyFlags |= 65536L;
                    }
                    else {
                        dirtyFlags |= 32768L;
                    }
                }
                if ((dirtyFlags & 104L) != 0L) {
                    if (breakfastNullOrEmpty) { dirtyFlags |= 1024L | 262144L; }
                    else { dirtyFlags |= (512L | 131072L); }
                }
                // e.g. an empty dinner gives dinnerVisibility GONE and dinnerMissingVisibility
                // VISIBLE.
                dinnerVisibility = dinnerNullOrEmpty ? View.GONE : View.VISIBLE;
                dinnerMissingVisibility = dinnerNullOrEmpty ? View.VISIBLE : View.GONE;
                lunchVisibility = lunchNullOrEmpty ? View.GONE : View.VISIBLE;
                breakfastMissingVisibility = breakfastNullOrEmpty ? View.VISIBLE : View.GONE;
                lunchEmptyVisibility = lunchNullOrEmpty ? View.VISIBLE : View.GONE;
                breakfastVisibility = breakfastNullOrEmpty ? View.GONE : View.VISIBLE;
            } else {
                lunchEmptyVisibility = 0;
                dinnerMissingVisibility = 0;
                lunchVisibility = 0;
                menuBreakfast = null;
                menuDinner = null;
                menuLunch = null;
                breakfastVisibility = 0;
                dinnerVisibility = 0;
                breakfastMissingVisibility = 0;
            }
        } else {
            // Only uiState changed. These placeholders satisfy definite assignment and are never
            // written to views, because each later block tests a mask that this case fails.
            breakfastVisibility = 0;
            breakfastMissingVisibility = 0;
            lunchVisibility = 0;
            eventsEmpty = false;
            feedEmpty = false;
            schoolName = null;
            menuBreakfast = null;
            dinnerVisibility = 0;
            menuDinner = null;
            menuLunch = null;
            lunchEmptyVisibility = 0;
            eventsNotEmpty = false;
            feedNotEmpty = false;
            dinnerMissingVisibility = 0;
        }
        if ((dirtyFlags & 80L) != 0L) {
            // The menu layout is hidden while uiState is a Loading instance.
            AvatarViews.setGone(this.menuLayout, uiStateLoading);
        }
        if ((dirtyFlags & 98L) != 0L) {
            // The list is hidden when the feed is empty and feedEmptyText when it is not.
            AvatarViews.setGone(this.rvCombinedFeed, feedEmpty);
            AvatarViews.setGone(this.feedEmptyText, feedNotEmpty);
        }
        if ((dirtyFlags & 97L) != 0L) {
            // Same pairing for events: list and tabs hidden when empty, eventsEmptyText
            // otherwise.
            AvatarViews.setGone(this.rvCombinedFeedEvents, eventsEmpty);
            AvatarViews.setGone(this.tabLayout, eventsEmpty);
            AvatarViews.setGone(this.eventsEmptyText, eventsNotEmpty);
        }
        // Runs when the school changed or the view model was replaced; a null name clears the
        // subtitle.
        if ((dirtyFlags & 100L) != 0L) {
            this.toolbar.setSubtitle(schoolName);
        }
        // Each meal gets its text plus the visibility pair computed above, so exactly one of the
        // meal text and its empty text is visible.
        if ((dirtyFlags & 104L) != 0L) {
            TextViewBindingAdapter.setText(this.breakfastText, menuBreakfast);
            this.breakfastText.setVisibility(breakfastVisibility);
            this.breakfastEmptyText.setVisibility(breakfastMissingVisibility);
            TextViewBindingAdapter.setText(this.lunchText, menuLunch);
            this.lunchText.setVisibility(lunchVisibility);
            TextViewBindingAdapter.setText(this.dinnerText, menuDinner);
            this.dinnerText.setVisibility(dinnerVisibility);
            this.dinnerEmptyText.setVisibility(dinnerMissingVisibility);
            // Lunch's "No menu", shown only when the lunch is null or empty.
            this.lunchEmptyText.setVisibility(lunchEmptyVisibility);
        }
    }

    /**
     * Replaces all flags with 64, which every mask includes. The next pass then rebinds uiState
     * and all four LiveData groups and re-registers their observers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the field is checked; the branch bits added in executeBindings() live in a local
        // copy and never reach it.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration(), so 0–3 are events, feed,
     * school and menu. Returning true asks the base class to rebind, and any other slot returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModelEvents((LiveData) object, fieldId);
        case 1:
            return onChangeViewModelFeed((LiveData) object, fieldId);
        case 2:
            return onChangeViewModelSchool((LiveData) object, fieldId);
        case 3:
            return onChangeViewModelMenu((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEvents(LiveData<List<Event>> viewModelFeedEvents, int fieldId) {
        // Only fieldId 0 counts as a change here; it sets bit 1, which selects the events group
        // (mask 97).
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }
        return true;
    }

    private boolean onChangeViewModelFeed(LiveData<List<CombinedFeed>> viewModelFeed, int fieldId) {
        // Sets bit 2, which selects the feed group (mask 98).
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }
        return true;
    }

    private boolean onChangeViewModelSchool(LiveData<School> viewModelSchool, int fieldId) {
        // Bit 4 selects only the toolbar subtitle (mask 100).
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 4L;
        }
        return true;
    }

    private boolean onChangeViewModelMenu(LiveData<Menu> viewModelMenu, int fieldId) {
        // Bit 8 selects the meal texts and their visibilities (mask 104).
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 8L;
        }
        return true;
    }

    @Override
    public void setUiState(@Nullable Resource uiState) {
        // The field is written before the dirty bit, so the pass scheduled below sees the new
        // value.
        this.mUiState = uiState;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 16L;
        }
        // Property-change listeners are told before the rebind is scheduled.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CombinedFeedViewModel viewModel) {
        // Bit 32 is in masks 97, 98, 100 and 104 but not 80. A new view model therefore rereads
        // and re-registers all four LiveData without touching the loading state of the menu.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 32L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
}
