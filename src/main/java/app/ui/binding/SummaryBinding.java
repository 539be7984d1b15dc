/*
 * Declares the binding for one day cell of a dining menu list: three text views and a divider,
 * plus the Menu item, two text-appearance values and the DiningViewModel. SummaryBindingImpl uses
 * the view model's selection to pick which appearance the title gets and whether the lower views
 * show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dining.DiningViewModel;
import app.menu.model.Menu;

public abstract class SummaryBinding extends ViewDataBinding {

  public static final int sIncludeIndex;

  
  public Menu mItem;

  /**
   * Boxed Integer values; a null is converted through safeUnbox when applied.
   */
  public Integer mDefaultTextAppearance;

  public Integer mSelectedTextAppearance;

  public DiningViewModel mViewModel;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView countText;
  public final View divider;

  public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleText
      , TextView subtitleText
      , TextView countText
      , View divider) {
    super(_bindingComponent, _root, _localFieldCount
    );





    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.divider = divider;
  }
  static {
    sIncludeIndex = 0;
  }

  /**
   * Setting the item refreshes the date texts and the selected state.
   */
  public abstract void setItem(Menu item);
  public Menu getItem() {
    return mItem;
  }

  /**
   * The appearance used when this cell's item is not the current selection.
   */
  public abstract void setDefaultTextAppearance(Integer defaultTextAppearance);
  public Integer getDefaultTextAppearance() {
    return mDefaultTextAppearance;
  }

  public abstract void setSelectedTextAppearance(Integer selectedTextAppearance);
  public Integer getSelectedTextAppearance() {
    return mSelectedTextAppearance;
  }

  public abstract void setViewModel(DiningViewModel viewModel);
  public DiningViewModel getViewModel() {
    return mViewModel;
  }
}
