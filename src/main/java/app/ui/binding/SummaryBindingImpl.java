/*
 * Binds a Menu to a day cell and shows whether it is the view model's current selection. A click
 * posts the cell's item to selection; because selection is observed in slot 0, that change sets
 * bit 0x1 in every bound cell, and each cell's next pass compares its item id with the selected
 * id. The match decides the title's text appearance and whether countText and divider are visible,
 * while the date texts depend only on the item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.client.core.generated.callback.OnClickListener;
import app.dining.DiningViewModel;
import app.menu.model.Menu;
import com.branelor.washington50.R;

public class SummaryBindingImpl extends SummaryBinding implements OnClickListener.Listener {

  

  public final ConstraintLayout container;
  public final View.OnClickListener clickListener;

  public long mDirtyFlags = -1L;

  public SummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 the root container, 1 divider, 2 countText, 3 subtitleText, 4 titleText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed LiveData, the view model's selection.
    super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (View) bindings[1]
        );
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.countText.setTag(null);
    this.divider.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.clickListener = new OnClickListener(this, 1);
    synchronized (this) {
      // 0x20 is the initial flag, so the container click listener is attached once on the first
      // executeBindings() call.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int viewId, View view) {
    // localize variables for thread safety
    // item
    Menu item = mItem;
    // viewModel
    DiningViewModel viewModel = mViewModel;
    if (viewModel != null) {
      // A click on the cell posts this row's item to selection; nothing happens when no view
      // model is bound.
      viewModel.selection.postValue(item);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Menu item = mItem;
    Integer defaultTextAppearance = mDefaultTextAppearance;
    Integer selectedTextAppearance = mSelectedTextAppearance;
    DiningViewModel viewModel = mViewModel;
    // 0x3f is flags 0 to 5, so any pending bit makes the selected state recompute.
    long bindingFlags = dirtyFlags & 0x3fL;
    String itemMonth;
    boolean isSelected;
    int countTextVisibility;
    String itemDayOfMonth;
    String itemDayOfWeek;

    if (bindingFlags != 0L) {
        // 0x22 is item or initial; the date strings are read only then, and otherwise they stay
        // null and are not applied.
        if ((dirtyFlags & 0x22L) != 0L && item != null) {
          // read item.dayOfMonth
          itemDayOfMonth = item.dayOfMonth;
          // read item.dayOfWeek
          itemDayOfWeek = item.dayOfWeek;
          // read item.month
          itemMonth = item.month;
        } else {
          itemDayOfWeek = null;
          itemMonth = null;
          itemDayOfMonth = null;
        }
        // read item.id
        long itemId = item != null ? item.id : 0L;
      LiveData<Menu> viewModelSelection;
      if (viewModel != null) {
        viewModelSelection = viewModel.selection;
      } else {
        viewModelSelection = null;
      }
      // Re-registering on each pass keeps slot 0 on the current view model's selection, or on
      // nothing when the view model is null.
      updateLiveDataRegistration(0, viewModelSelection);
      Menu selection;
      if (viewModelSelection != null) {
        // read selection.getValue()
        selection = viewModelSelection.getValue();
      } else {
        selection = null;
      }
      // A null selection gives id 0, the same id a null item gets, so with neither set isSelected
      // is true; item id 7 with selection id 7 is selected, and with selection id 3 it is not.
      long selectionId;
      if (selection != null) {
        // read selection.getValue().id
        selectionId = selection.id;
      } else {
        selectionId = 0L;
      }
       // read item.id == selection.getValue().id
       isSelected = selectionId == itemId;
      if (bindingFlags != 0L) {
        // These bits record which branch was taken; the checks below use only 0x20, 0x22, 0x33 and
        // the 0x3f mask.
        dirtyFlags |= isSelected ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0x33L) != 0L) {
        dirtyFlags |= isSelected ? 0x200L : 0x100L;
      }
      // 0x33 is selection, item, view model or initial: a selected cell shows countText and
      // divider, and the others make them INVISIBLE, which keeps their space in the layout.
      if ((dirtyFlags & 0x33L) != 0L) {
        countTextVisibility = isSelected ? View.VISIBLE : View.INVISIBLE;
      } else {
        countTextVisibility = 0;
      }
    } else {
      isSelected = false;
      itemMonth = null;
      itemDayOfMonth = null;
      itemDayOfWeek = null;
      countTextVisibility = 0;
    }
    long textAppearanceFlags = dirtyFlags & 0x3fL;
    // A selected cell takes mSelectedTextAppearance and any other cell mDefaultTextAppearance; if
    // the chosen value is null it unboxes to 0.
    int currentTextAppearanceInt = textAppearanceFlags != 0L
        ? safeUnbox(isSelected ? selectedTextAppearance : defaultTextAppearance) : 0;
    if ((dirtyFlags & 0x20L) != 0) {
        this.container.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        // titleText shows the day of month, subtitleText the day of week and countText the month.
        TextViewBindingAdapter.setText(this.titleText, itemDayOfMonth);
        TextViewBindingAdapter.setText(this.subtitleText, itemDayOfWeek);
        TextViewBindingAdapter.setText(this.countText, itemMonth);
    }
    // Applied only when getBuildSdkInt() is at least 23, where the single-argument
    // setTextAppearance is available; on older levels the appearance stays unchanged.
    if (textAppearanceFlags != 0L && getBuildSdkInt() >= 23) {
        this.titleText.setTextAppearance(currentTextAppearanceInt);
    }
    if ((dirtyFlags & 0x33L) != 0) {
        this.countText.setVisibility(countTextVisibility);
        this.divider.setVisibility(countTextVisibility);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 lies in every mask, so the next pass reapplies the listener, texts, appearance and
      // visibility.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // False for every id; values arrive only through the typed setters.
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
    switch (localFieldId) {
      case 0: {
        return onFieldChangeViewModelSelection((LiveData<Menu>) object, fieldId);
      }
    }
    return false;
  }
  /**
   * Any change to the selection LiveData sets bit 0x1, which counts as a change in every mask used
   * in executeBindings().
   */
  private boolean onFieldChangeViewModelSelection(LiveData<Menu> viewModelSelection, int fieldId) {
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

  @Override
  public void setItem(Menu item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Property id 8; bit 0x2 refreshes the date texts and the selected state.
    notifyPropertyChanged(8);
    requestRebind();
  }
  @Override
  public void setDefaultTextAppearance(Integer defaultTextAppearance) {
    this.mDefaultTextAppearance = defaultTextAppearance;
    synchronized(this) {
      // Bit 0x4 falls only in the 0x3f mask, so it reapplies the title appearance and nothing
      // else.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    requestRebind();
  }
  @Override
  public void setSelectedTextAppearance(Integer selectedTextAppearance) {
    this.mSelectedTextAppearance = selectedTextAppearance;
    synchronized(this) {
      // Like the default appearance, bit 0x8 only triggers the title-appearance step.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }
  @Override
  public void setViewModel(DiningViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x10 moves the selection registration to the new model and recomputes the selected
      // state and visibility.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): viewModel.selection
      flag 1 (0x2L): item
      flag 2 (0x4L): defaultTextAppearance
      flag 3 (0x8L): selectedTextAppearance
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
