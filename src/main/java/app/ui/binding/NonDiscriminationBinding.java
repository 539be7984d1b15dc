/*
 * Binds the dining screen: the toolbar title and subtitle from the view model's section and
 * school, breakfast, lunch and dinner texts from the selected Menu, a paged list with its empty
 * state, a disclaimer button and pull-to-refresh. Two variables drive it: setDetailViewModel
 * supplies the DiningViewModel, whose four LiveData fields are observed in slots 0 to 3, and
 * setSearchViewModel supplies a Resource whose loading state decides which views are gone. Setters
 * and LiveData changes set dirty bits; executeBindings takes them all at once, recomputes only the
 * values whose masks overlap, and re-registers each LiveData it reads, so observation follows the
 * current view model.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.client.core.generated.callback.OnClickListener;
import app.avatar.AvatarViews;
import app.dining.DiningToWebViewAction;
import app.dining.DiningViewModel;
import app.items.model.NamedEntity;
import app.items.model.School;
import app.items.model.Section;
import app.list.viewmodel.SwipeRefreshUtilsKt;
import app.main.resource.Resource;
import app.menu.model.Menu;
import app.menu.model.MenuDirectory;
import app.menu.model.MenuPair;
import com.branelor.washington50.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NonDiscriminationBinding extends FragmentBinding implements OnClickListener.Listener, app.client.core.generated.callback.Function0.Listener {

  /**
   * View ids that carry no bound expression; only the app bar is listed, mapped to slot 16.
   */
  public static final SparseIntArray sViewsWithIds;

  
  public final CoordinatorLayout coordinatorLayout;

  
  public final ConstraintLayout constraintContainer;

  /**
   * Click listener with source id 1, set on the disclaimer button; its work is in
   * _internalCallbackOnClick.
   */
  public final View.OnClickListener linkClickListener;

  /**
   * Refresh callback with id 2, handed to the swipe-refresh layout through bindOnRefresh on the
   * first pass.
   */
  public final Function0 actionClickListener;

  public long mDirtyFlags = -1L;

  public NonDiscriminationBinding(DataBindingComponent bindingComponent, View root) {
    // 17 slots cover every view cast in the private constructor, from index 0, the root
    // CoordinatorLayout, to 16, the app bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private NonDiscriminationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the count of observed LiveData fields, slots 0 to 3, the ids that onFieldChange dispatches on.
    super(bindingComponent, root, 4,
        (AppBarLayout) bindings[16],
        (MaterialButton) bindings[13],
        (ConstraintLayout) bindings[6],
        (NestedScrollView) bindings[5],
        (RecyclerView) bindings[15],
        (SwipeRefreshLayout) bindings[14],
        (MaterialToolbar) bindings[1],
        (TextView) bindings[8],
        (TextView) bindings[7],
        (TextView) bindings[12],
        (TextView) bindings[11],
        (TextView) bindings[10],
        (TextView) bindings[9],
        (MaterialTextView) bindings[3],
        (View) bindings[4]);
    this.bDiningDisclaimer.setTag(null);
    this.mContainer.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.constraintContainer = (ConstraintLayout) bindings[2];
    this.constraintContainer.setTag(null);
    this.mScroll.setTag(null);
    // Unlike the other views, the list keeps a tag, the tag_scrolling_view string, instead of
    // having it cleared.
    this.rvDiningFragment.setTag(rvDiningFragment.getResources().getString(R.string.tag_scrolling_view));
    this.srlDiningFragment.setTag(null);
    this.toolbar.setTag(null);
    this.breakfastText.setTag(null);
    this.breakfastLabel.setTag(null);
    this.dinnerText.setTag(null);
    this.dinnerLabel.setTag(null);
    this.lunchText.setTag(null);
    this.lunchLabel.setTag(null);
    this.emptyText.setTag(null);
    this.mDivider.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.linkClickListener = new OnClickListener(this, 1);
    this.actionClickListener = new app.client.core.generated.callback.Function0(this, 2);
    synchronized (this) {
      // 0x40 is flag 6, the view-model-independent flag, so the first executeBindings() call attaches the click
      // and refresh listeners once.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  /**
   * Reads the disclaimer pair from summary's current Resource, first as the link and second as the
   * title. Each step is null-checked, so a missing Resource, data or disclaimer gives a null link,
   * which orDefault replaces with a fixed default, and an empty title. With no view model the
   * click does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int viewId, View view) {
    // localize variables for thread safety
    DiningViewModel detailViewModel = mDetailViewModel;
    if (detailViewModel != null) {
      Resource<MenuDirectory> settingsResource = detailViewModel.summary.getValue();
      MenuDirectory settings;
      MenuPair statement;
      String statementUrl;
      if (settingsResource != null && (settings = settingsResource.getData()) != null
          && (statement = settings.getDisclaimer()) != null) {
        statementUrl = statement.getFirst();
      } else {
        statementUrl = null;
      }
      // falls back to the public statement when no link is configured
      String url = common.extensions.ExtensionsKt.orDefault(statementUrl, "https://www.usda.gov/non-discrimination-statement");
      String statementTitle = null;
      Resource<MenuDirectory> titleResource = detailViewModel.summary.getValue();
      if (titleResource != null) {
        MenuDirectory titleSettings = titleResource.getData();
        if (titleSettings != null) {
          MenuPair titleStatement = titleSettings.getDisclaimer();
          if (titleStatement != null) {
            statementTitle = titleStatement.getSecond();
          }
        }
      }
      // An absent title becomes the empty string, so DiningToWebViewAction never receives a null
      // title.
      String title = statementTitle == null ? "" : statementTitle;
      detailViewModel.navigate(new DiningToWebViewAction(url, title));
    }
  }

  /**
   * Runs on swipe-to-refresh: it calls the repository's menu-state refresh function and does
   * nothing when no view model is set.
   */
  @Override
  public final Unit _internalCallbackInvoke(int callbackId) {
    // localize variables for thread safety
    DiningViewModel detailViewModel = mDetailViewModel;
    if (detailViewModel != null) {
      detailViewModel.getRepository().getMenuState().getRefresh().invoke();
    }
    return null;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Both variables are read once into locals, so the whole pass works from one pair even if a
    // setter runs meanwhile.
    DiningViewModel detailViewModel = mDetailViewModel;
    Resource searchViewModel = mSearchViewModel;
    boolean listEmpty = false;
    androidx.paging.PagedList<Menu> pagedItemsData = null;
    String schoolName;
    String menuDinner;
    String menuBreakfast;
    String menuLunch;
    boolean menuDinnerEmpty;
    boolean menuBreakfastEmpty;
    boolean menuLunchEmpty;
    String summaryName;
    // 0x5e is bits 1 to 4 plus the initial bit 6; when none is set, the three text groups keep
    // their null and false defaults and are not applied below.
    if ((dirtyFlags & 0x5eL) != 0L) {
      // 0x52 means the school LiveData changed, the view model was replaced, or this is the first
      // pass.
      if ((dirtyFlags & 0x52L) != 0L) {
        LiveData<School> detailViewModelSchool;
        if (detailViewModel != null) {
          detailViewModelSchool = detailViewModel.school;
        } else {
          detailViewModelSchool = null;
        }
        // Registers detailViewModelSchool as observed field 1; a null here leaves nothing observed in
        // that slot.
        updateLiveDataRegistration(1, detailViewModelSchool);
        NamedEntity school;
        if (detailViewModelSchool != null) {
          school = detailViewModelSchool.getValue();
        } else {
          school = null;
        }
        if (school != null) {
          schoolName = school.getName();
        } else {
          schoolName = null;
        }
      } else {
        schoolName = null;
      }
      // 0x54 pairs the selection bit with the view-model and initial bits; TextUtils.isEmpty
      // treats null and an empty string alike, so a menu with no lunch string hides both lunch
      // views.
      if ((dirtyFlags & 0x54L) != 0L) {
        LiveData<Menu> selection;
        if (detailViewModel != null) {
          selection = detailViewModel.selection;
        } else {
          selection = null;
        }
        updateLiveDataRegistration(2, selection);
        Menu selectionMenu;
        if (selection != null) {
          selectionMenu = selection.getValue();
        } else {
          selectionMenu = null;
        }
        if (selectionMenu != null) {
          menuDinner = selectionMenu.getDinner();
          menuBreakfast = selectionMenu.getBreakfast();
          menuLunch = selectionMenu.getLunch();
        } else {
          menuLunch = null;
          menuDinner = null;
          menuBreakfast = null;
        }
        menuDinnerEmpty = TextUtils.isEmpty(menuDinner);
        menuBreakfastEmpty = TextUtils.isEmpty(menuBreakfast);
        menuLunchEmpty = TextUtils.isEmpty(menuLunch);
      } else {
        menuDinnerEmpty = false;
        menuBreakfastEmpty = false;
        menuLunchEmpty = false;
        menuLunch = null;
        menuDinner = null;
        menuBreakfast = null;
      }
      // 0x58 covers the section LiveData, whose name becomes the toolbar title.
      if ((dirtyFlags & 0x58L) != 0L) {
        LiveData<Section> detailViewModelSection;
        if (detailViewModel != null) {
          detailViewModelSection = detailViewModel.section;
        } else {
          detailViewModelSection = null;
        }
        updateLiveDataRegistration(3, detailViewModelSection);
        NamedEntity summary;
        if (detailViewModelSection != null) {
          summary = detailViewModelSection.getValue();
        } else {
          summary = null;
        }
        if (summary != null) {
          summaryName = summary.getName();
        } else {
          summaryName = null;
        }
      } else {
        summaryName = null;
      }
    } else {
      menuDinnerEmpty = false;
      menuBreakfastEmpty = false;
      menuLunchEmpty = false;
      schoolName = null;
      menuLunch = null;
      menuDinner = null;
      summaryName = null;
      menuBreakfast = null;
    }
    // 0x71 is pagedItems, view model, searchViewModel or initial. Only a LoadingResource counts as
    // loading; a null searchViewModel is no instance of it, so it counts as not loading.
    long loadingDirtyFlags = dirtyFlags & 0x71L;
    boolean isLoading;
    boolean notLoading;
    if (loadingDirtyFlags != 0L) {
      isLoading = searchViewModel instanceof Resource.LoadingResource;
      notLoading = !isLoading;
      if (loadingDirtyFlags != 0L) {
        // The extra bits record the branch taken: 0x100 and 0x400 for not loading, 0x80 and 0x200
        // for loading, and only the first pair gates the paged list below.
        if (notLoading) {
          dirtyFlags = dirtyFlags | 0x100L | 0x400L;
        } else {
          dirtyFlags = dirtyFlags | 0x80L | 0x200L;
        }
      }
    } else {
      isLoading = false;
      notLoading = false;
    }
    boolean pagedItemsEmpty;
    boolean pagedItemsNotEmpty;
    // 0x500 is set only in the not-loading branch, so while loading the paged list is neither read
    // nor registered in slot 0.
    if ((dirtyFlags & 0x500L) != 0L) {
      LiveData<androidx.paging.PagedList<Menu>> pagedItems;
      if (detailViewModel != null) {
        pagedItems = detailViewModel.pagedItems;
      } else {
        pagedItems = null;
      }
      updateLiveDataRegistration(0, pagedItems);
      if (pagedItems != null) {
        pagedItemsData = pagedItems.getValue();
      }
      // A null PagedList makes both false, so neither the list nor the empty text is hidden; with
      // 3 items pagedItemsNotEmpty is true, and with 0 items pagedItemsEmpty is true.
      pagedItemsEmpty = (dirtyFlags & 0x100L) != 0L && pagedItemsData != null ? pagedItemsData.isEmpty() : false;
      pagedItemsNotEmpty = (dirtyFlags & 0x400L) != 0L && (pagedItemsData != null ? pagedItemsData.size() : 0) > 0;
    } else {
      pagedItemsEmpty = false;
      pagedItemsNotEmpty = false;
    }
    long listDirtyFlags = dirtyFlags & 0x71L;
    boolean listNotEmpty;
    // Trace: not loading with 3 items gives listNotEmpty true and listEmpty false, so only
    // emptyText is gone; with 0 items it is the reverse; while loading both are false and nothing
    // here is hidden.
    if (listDirtyFlags != 0L) {
      if (!notLoading) {
        pagedItemsEmpty = false;
      }
      if (notLoading) {
        listEmpty = pagedItemsNotEmpty;
      }
      listNotEmpty = listEmpty;
      listEmpty = pagedItemsEmpty;
    } else {
      listNotEmpty = false;
    }
    // Initial-bit work, done once after construction or invalidateAll(): the disclaimer click and
    // the refresh callback.
    if ((dirtyFlags & 0x40L) != 0L) {
      this.bDiningDisclaimer.setOnClickListener(linkClickListener);
      SwipeRefreshUtilsKt.bindOnRefresh(this.srlDiningFragment, actionClickListener);
    }
    if (listDirtyFlags != 0L) {
      AvatarViews.setGone(this.mContainer, listEmpty);
      AvatarViews.setGone(this.mScroll, listEmpty);
      AvatarViews.setGone(this.rvDiningFragment, listEmpty);
      // The empty text is hidden when the list has items; the container, scroll view, list and
      // divider are hidden when it has none.
      AvatarViews.setGone(this.emptyText, listNotEmpty);
      AvatarViews.setGone(this.mDivider, listEmpty);
    }
    // 0x60 is searchViewModel or initial; the constraint container is gone while loading and shown
    // otherwise.
    if ((dirtyFlags & 0x60L) != 0L) {
      AvatarViews.setGone(this.constraintContainer, isLoading);
    }
    // A null school name clears the subtitle.
    if ((dirtyFlags & 0x52L) != 0L) {
      this.toolbar.setSubtitle(schoolName);
    }
    if ((dirtyFlags & 0x58L) != 0L) {
      this.toolbar.setTitle(summaryName);
    }
    // Each meal's text and label are hidden together when its string is empty; an empty breakfast
    // hides both breakfastText and breakfastLabel.
    if ((dirtyFlags & 0x54L) != 0L) {
      AvatarViews.setGone(this.breakfastText, menuBreakfastEmpty);
      TextViewBindingAdapter.setText(this.breakfastText, menuBreakfast);
      AvatarViews.setGone(this.breakfastLabel, menuBreakfastEmpty);
      AvatarViews.setGone(this.dinnerText, menuDinnerEmpty);
      TextViewBindingAdapter.setText(this.dinnerText, menuDinner);
      AvatarViews.setGone(this.dinnerLabel, menuDinnerEmpty);
      AvatarViews.setGone(this.lunchText, menuLunchEmpty);
      TextViewBindingAdapter.setText(this.lunchText, menuLunch);
      AvatarViews.setGone(this.lunchLabel, menuLunchEmpty);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the initial bit is set, but every mask in executeBindings includes 0x40, so the next
      // pass recomputes and reapplies everything.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; the variables are set only through their typed setters.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers are those passed to updateLiveDataRegistration: 0 paged items, 1 school, 2
    // selection, 3 section; each handler marks its own dirty bit.
    switch (localFieldId) {
      case 0: {
        return onFieldChangeDetailViewModelPagedItems((LiveData<androidx.paging.PagedList<Menu>>) object, fieldId);
      }
      case 1: {
        return onFieldChangeDetailViewModelSchool((LiveData<School>) object, fieldId);
      }
      case 2: {
        return onFieldChangeDetailViewModelSelection((LiveData<Menu>) object, fieldId);
      }
      case 3: {
        return onFieldChangeDetailViewModelSection((LiveData<Section>) object, fieldId);
      }
    }
    return false;
  }
  private boolean onFieldChangeDetailViewModelPagedItems(LiveData<androidx.paging.PagedList<Menu>> detailViewModelPagedItems, int fieldId) {
    // Field id 0 is the value-changed notification from the observed LiveData; returning true
    // makes the base class schedule a rebind, and any other id is ignored.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChangeDetailViewModelSchool(LiveData<School> detailViewModelSchool, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChangeDetailViewModelSelection(LiveData<Menu> detailViewModelSelection, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChangeDetailViewModelSection(LiveData<Section> detailViewModelSection, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setSearchViewModel(Resource searchViewModel) {
    this.mSearchViewModel = searchViewModel;
    synchronized(this) {
      // 0x20 is flag 5; notifyPropertyChanged(13) announces the property change and requestRebind() schedules a rebind.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }

  @Override
  public void setDetailViewModel(DiningViewModel detailViewModel) {
    this.mDetailViewModel = detailViewModel;
    synchronized(this) {
      // Bit 0x10 falls in every view-model mask, so replacing the view model recomputes all values
      // and moves each LiveData registration to the new model's fields.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): detailViewModel.pagedItems
      flag 1 (0x2L): detailViewModel.school
      flag 2 (0x4L): detailViewModel.selection
      flag 3 (0x8L): detailViewModel.section
      flag 4 (0x10L): detailViewModel
      flag 5 (0x20L): searchViewModel
      flag 6 (0x40L): null
      flag 7 (0x80L), flag 9 (0x200L): searchViewModel instanceof Resource.LoadingResource
      flag 8 (0x100L), flag 10 (0x400L): !(searchViewModel instanceof Resource.LoadingResource)
    flag mapping end*/
    static {
        // Filled in a static block, so the table exists before any constructor passes it to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 16);
    }
}
