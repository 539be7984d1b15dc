/*
 * Declares the variables of one day cell: the day shown, the calendar view model and four tint
 * values, plus the single TextView that makes up the cell. Each variable has an abstract setter
 * for an implementation to fill in. The fields are plain public fields, so assigning one directly
 * calls nothing and schedules no rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dates.model.CalendarDay;
import app.calendar.viewmodel2.CalendarViewModel;

public abstract class DateFilterBinding extends ViewDataBinding {
    public static final int NO_VALUE = 0;
    public CalendarDay day;
    public CalendarViewModel viewModel;
    public Integer matchTint;
    public Integer defaultTint;
    public Integer selectedTint;
    public Integer unselectedTint;
    public final TextView textView;

    public DateFilterBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setDay(CalendarDay calendarDay);

    public abstract void setSelectedTint(Integer num);

    public abstract void setUnselectedTint(Integer num);

    public abstract void setDefaultTint(Integer num);

    public abstract void setMatchTint(Integer num);

    public abstract void setViewModel(CalendarViewModel calendarViewModel);
}
