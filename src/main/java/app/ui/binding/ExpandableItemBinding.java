/*
 * Abstract typed view holder for an expandable event row. The constructor stores the three action
 * buttons, the header and button-group layouts, the expand and collapse icons, the title, the
 * ExpandableTextView description, and the start, end, venue and date texts as final fields.
 * Subclasses implement setItem and setViewModel for the Event shown and its EventsViewModel, and
 * getItem and getViewModel return the public mItem and mViewModel fields. bind attaches to a row
 * view that is already inflated instead of inflating one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.washington50.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.events.model.Event;
import app.calendar.viewmodel.EventsViewModel;

public abstract class ExpandableItemBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
  }

  public ExpandableItemBinding(Object component, View view, int localFieldCount
      , com.google.android.material.button.MaterialButton primaryButton
      , com.google.android.material.button.MaterialButton secondaryButton
      , com.google.android.material.button.MaterialButton tertiaryButton
      , androidx.constraintlayout.widget.ConstraintLayout headerLayout
      , androidx.constraintlayout.widget.ConstraintLayout groupButtons
      , android.widget.ImageView ivExpand
      , android.widget.ImageView collapseIcon
      , android.widget.TextView tvTitle
      , com.branelor.app.z_base.customviews.ExpandableTextView tvDescription
      , android.widget.TextView startText
      , android.widget.TextView endText
      , android.widget.TextView venueText
      , android.widget.TextView dateText
      , android.view.View divider
      ) {
    // The base class gets the root view and observed-field count before the view references are
    // stored.
    super(component, view, localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.headerLayout = headerLayout;
    this.groupButtons = groupButtons;
    this.ivExpand = ivExpand;
    this.collapseIcon = collapseIcon;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.startText = startText;
    this.endText = endText;
    this.venueText = venueText;
    this.dateText = dateText;
  }

  public abstract void setItem(Event item);
  /**
   * Reads mItem directly, so it is null until something assigns the field.
   */
  public Event getItem() {
    return mItem;
  }

  public abstract void setViewModel(EventsViewModel viewModel);
  /**
   * Null until something assigns mViewModel.
   */
  public EventsViewModel getViewModel() {
    return mViewModel;
  }
  public final com.google.android.material.button.MaterialButton primaryButton;
  public final com.google.android.material.button.MaterialButton secondaryButton;
  public final com.google.android.material.button.MaterialButton tertiaryButton;
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout groupButtons;
  public final android.widget.ImageView ivExpand;
  public final android.widget.ImageView collapseIcon;
  public final android.widget.TextView tvTitle;
  public final com.branelor.app.z_base.customviews.ExpandableTextView tvDescription;
  public final android.widget.TextView startText;
  public final android.widget.TextView endText;
  public final android.widget.TextView venueText;
  public final android.widget.TextView dateText;
  public Event mItem;
  public EventsViewModel mViewModel;

    public static ExpandableItemBinding bind(View view) {
        // DataBindingUtil.bind returns the binding already tagged on the view if there is one;
        // otherwise it creates one for the layout the view came from. The result is cast to this
        // type through inference, so the view must come from a layout whose binding is an
        // ExpandableItemBinding.
        return DataBindingUtil.bind(view);
    }
}
