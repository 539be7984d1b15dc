/*
 * Declares the typed view holder for the calendar_view layout. The constructor takes views that
 * are already found and keeps the today button, root layout, floating action button, month title
 * and ViewPager2 as final fields. A subclass supplies setViewModel. inflate goes through
 * DataBindingUtil, which builds the concrete binding registered for that layout, and the caller
 * reads the model back through getViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.washington50.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.calendar.viewmodel2.CalendarViewModel;

public abstract class CalendarBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
  }

  public CalendarBinding(Object component, View view, int localFieldCount
      , com.google.android.material.button.MaterialButton todayButton
      , androidx.constraintlayout.widget.ConstraintLayout calendarLayout
      , com.google.android.material.floatingactionbutton.FloatingActionButton fabButton
      , android.widget.TextView labelFriday
      , android.widget.TextView labelMonday
      , android.widget.TextView labelSaturday
      , android.widget.TextView labelSunday
      , android.widget.TextView labelThursday
      , android.widget.TextView labelTuesday
      , android.widget.TextView labelWednesday
      , android.widget.TextView monthTitleText
      , androidx.viewpager2.widget.ViewPager2 vpCalendarView
      ) {
    super(component, view, localFieldCount);
    this.todayButton = todayButton;
    this.calendarLayout = calendarLayout;
    this.fabButton = fabButton;
    this.monthTitleText = monthTitleText;
    this.vpCalendarView = vpCalendarView;
  }

  public abstract void setViewModel(CalendarViewModel viewModel);
  /**
   * Returns the public mViewModel field as it stands, which is null until a setter assigns it.
   */
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }
  public final com.google.android.material.button.MaterialButton todayButton;
  public final androidx.constraintlayout.widget.ConstraintLayout calendarLayout;
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabButton;
  public final android.widget.TextView monthTitleText;
  public final androidx.viewpager2.widget.ViewPager2 vpCalendarView;
  public CalendarViewModel mViewModel;

    /**
     * attachToParent is passed through unchanged: with false, the parent only supplies layout
     * parameters and the caller must add the returned root view itself.
     */
    public static CalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.calendar_view, parent, attachToParent);
    }
}
