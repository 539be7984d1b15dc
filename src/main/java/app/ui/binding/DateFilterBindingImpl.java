/*
 * Renders one day cell of a calendar and sends taps back to the calendar view model. Typed setters
 * and LiveData change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and recomputes only the outputs whose inputs changed: the text
 * and enabled state, the bottom event-dot drawable and the foreground drawable. The view model's
 * monthTitle, selectedDate and calendarEventDates are observed through LiveData slots 0, 1 and 2,
 * so a change to any of them also rebinds the cell.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.branelor.washington50.R;

import app.dates.model.CalendarDay;
import app.calendar.viewmodel2.CalendarViewModel;
import app.client.core.generated.callback.OnClickListener;

import java.util.List;
import java.util.Objects;

/**
 * Binds one calendar day cell. Dirty bits: 1, 2 and 4 are the monthTitle, selectedDate and
 * calendarEventDates LiveData. 8, 16, 32, 64, 128 and 256 are matchTint, defaultTint,
 * unselectedTint, day, viewModel and selectedTint. 512 is setup.
 */
public class DateFilterBindingImpl extends DateFilterBinding implements OnClickListener.Listener {

    /**
     * Built once in the constructor with source id 1, so every tap on the cell reaches
     * _internalCallbackOnClick through it.
     */
    public final View.OnClickListener mCallback;

    // Each bit marks a bound variable or derived value that needs rebinding.
    public long mDirtyFlags = -1L;

    public DateFilterBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings is asked for one view, and its slot 0 is the TextView passed to the base
        // class. The count 3 reserves the three LiveData registration slots used in
        // executeBindings.
        super(bindingComponent, view, 3, (TextView) mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new OnClickListener(this, 1);
        synchronized (this) {
            // Setting only 512 replaces the initial -1 but still binds everything on the first
            // pass, because 512 is part of every mask executeBindings tests: 996, 576, 731 and the
            // listener check.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        CalendarDay calendarDay = this.day;
        CalendarViewModel calendarViewModel = this.viewModel;
        // Only source id 1 exists, so sourceId is not checked. A tap does nothing unless both day
        // and viewModel are set.
        boolean dayNotNull = true;
        boolean viewModelNotNull = calendarViewModel != null;
        if (calendarDay == null) {
            dayNotNull = false;
        }
        if (viewModelNotNull && dayNotNull) {
            String yearMonthDay = calendarDay.yearMonthDay;
            Objects.requireNonNull(calendarViewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(yearMonthDay, "selectedDate");
            // postValue hands the value to the main thread to apply later, so selectedDate may
            // still return the old date while onDateSelected runs. If this cell observes
            // selectedDate, the applied value later sets dirty bit 2.
            calendarViewModel.selectedDate.postValue(yearMonthDay);
            calendarViewModel.onDateSelected(yearMonthDay);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so a setter or LiveData change that arrives
        // during this pass sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer matchTint = this.matchTint;
        Integer defaultTint = this.defaultTint;
        Integer unselectedTint = this.unselectedTint;
        CalendarDay calendarDay = this.day;
        CalendarViewModel calendarViewModel = this.viewModel;
        Integer selectedTint = this.selectedTint;
        String yearMonthDay;
        String dayText;
        boolean enabled;
        // Mask 996 covers setup, day, unselectedTint, viewModel, selectedTint and the
        // calendarEventDates change. For example, setSelectedTint sets 256, which passes this mask
        // but not 576 or 731, so only the event dot is redrawn.
        if ((dirtyFlags & 996) != 0) {
            if (calendarDay != null) {
                yearMonthDay = calendarDay.yearMonthDay;
            } else {
                yearMonthDay = null;
            }
            long textFlags = dirtyFlags & 576;
            if (textFlags != 0) {
                // Only an empty yearMonthDay disables the cell. A null day leaves yearMonthDay
                // null and the cell enabled.
                enabled = !(yearMonthDay != null ? yearMonthDay.isEmpty() : false);
            } else {
                enabled = false;
            }
            if (textFlags != 0 && calendarDay != null) {
                dayText = calendarDay.text;
            } else {
                dayText = null;
            }
        } else {
            enabled = false;
            yearMonthDay = null;
            dayText = null;
        }
        String monthTitleValue;
        boolean monthTitleNotEmpty;
        boolean hasEvents;
        if ((dirtyFlags & 1023) != 0) {
            // Mask 731 covers setup, viewModel, day, defaultTint, matchTint, selectedDate and
            // monthTitle, which is every input of the foreground drawable.
            long monthTitleFlags = dirtyFlags & 731;
            if (monthTitleFlags != 0) {
                LiveData<String> viewModelMonthTitle;
                if (calendarViewModel != null) {
                    viewModelMonthTitle = calendarViewModel.monthTitle;
                } else {
                    viewModelMonthTitle = null;
                }
                // Registers slot 0 on the current monthTitle LiveData, so its changes arrive in
                // onFieldChange with localFieldId 0. A null view model passes null here.
                updateLiveDataRegistration(0, viewModelMonthTitle);
                if (viewModelMonthTitle != null) {
                    monthTitleValue = viewModelMonthTitle.getValue();
                } else {
                    monthTitleValue = null;
                }
                // monthTitleNotEmpty is true for a null title as well as a non-empty one; only the
                // empty string makes it false. Bit 2048 records the true case and gates the
                // comparison below.
                monthTitleNotEmpty = !(monthTitleValue != null ? monthTitleValue.isEmpty() : false);
                if (monthTitleFlags != 0) {
                    dirtyFlags = monthTitleNotEmpty ? dirtyFlags | 2048 : dirtyFlags | 1024;
                }
            } else {
                monthTitleNotEmpty = false;
                monthTitleValue = null;
            }
            long eventDotFlags = dirtyFlags & 996;
            if (eventDotFlags != 0) {
                LiveData<List<String>> viewModelCalendarEventDates;
                if (calendarViewModel != null) {
                    viewModelCalendarEventDates = calendarViewModel.calendarEventDates;
                } else {
                    viewModelCalendarEventDates = null;
                }
                // Slot 2 tracks calendarEventDates. hasEvents is true when the list contains this
                // day's yearMonthDay, and a null list gives false.
                updateLiveDataRegistration(2, viewModelCalendarEventDates);
                List<String> calendarEventDates;
                if (viewModelCalendarEventDates != null) {
                    calendarEventDates = viewModelCalendarEventDates.getValue();
                } else {
                    calendarEventDates = null;
                }
                if (calendarEventDates != null) {
                    hasEvents = calendarEventDates.contains(yearMonthDay);
                } else {
                    hasEvents = false;
                }
                if (eventDotFlags != 0) {
                    dirtyFlags = hasEvents ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
            } else {
                hasEvents = false;
            }
        } else {
            monthTitleValue = null;
            monthTitleNotEmpty = false;
            hasEvents = false;
        }
        boolean matchesMonthTitle;
        // yearMonthDay is read again because it was loaded only under mask 996. A pass started by
        // a monthTitle change alone (bit 1) would otherwise compare against null.
        if ((dirtyFlags & 2048) != 0) {
            if (calendarDay != null) {
                yearMonthDay = calendarDay.yearMonthDay;
            }
            matchesMonthTitle = monthTitleValue != null ? monthTitleValue.equals(yearMonthDay) : false;
        } else {
            matchesMonthTitle = false;
        }
        long matchFlags = dirtyFlags & 731;
        if (matchFlags != 0) {
            // An empty title never matches. Bit 131072 marks a match and 65536 a non-match, and
            // only the non-match case goes on to read selectedDate.
            if (!monthTitleNotEmpty) {
                matchesMonthTitle = false;
            }
            if (matchFlags != 0) {
                dirtyFlags = matchesMonthTitle ? dirtyFlags | 131072 : dirtyFlags | 65536;
            }
        } else {
            matchesMonthTitle = false;
        }
        // The bottom drawable is selectedTint when the day has events and unselectedTint
        // otherwise. A null tint becomes 0 through safeUnbox, which means no drawable.
        int eventDotRes = (dirtyFlags & 996) != 0 ? safeUnbox(hasEvents ? selectedTint : unselectedTint) : 0;
        long selectedDateFlags = dirtyFlags & 65536;
        boolean isSelected;
        // selectedDate is registered and read only when the day does not match the month title,
        // since a matching day takes defaultTint whatever the selection.
        if (selectedDateFlags != 0) {
            LiveData<String> viewModelSelectedDate;
            if (calendarViewModel != null) {
                viewModelSelectedDate = calendarViewModel.selectedDate;
            } else {
                viewModelSelectedDate = null;
            }
            updateLiveDataRegistration(1, viewModelSelectedDate);
            String selectedDateValue;
            if (viewModelSelectedDate != null) {
                selectedDateValue = viewModelSelectedDate.getValue();
            } else {
                selectedDateValue = null;
            }
            // Re-read for the same reason as above: bit 2 alone lies outside mask 996, so
            // yearMonthDay would still be null.
            if (calendarDay != null) {
                yearMonthDay = calendarDay.yearMonthDay;
            }
            isSelected = selectedDateValue != null ? selectedDateValue.equals(yearMonthDay) : false;
            if (selectedDateFlags != 0) {
                dirtyFlags = isSelected ? dirtyFlags | 32768 : dirtyFlags | 16384;
            }
        } else {
            isSelected = false;
        }
        // A selected day uses matchTint and any other day uses 0. A null matchTint unboxes to 0,
        // as the other tints do.
        Integer selectedForeground = (dirtyFlags & 65536) != 0 ? Integer.valueOf(isSelected ? safeUnbox(matchTint) : 0) : null;
        long foregroundFlags = dirtyFlags & 731;
        int foregroundRes;
        if (foregroundFlags != 0) {
            // Precedence is: a day equal to monthTitle gets defaultTint, otherwise a selected day
            // gets matchTint, otherwise 0. Example: with title X and selection X, day X yields
            // defaultTint; with selection Y, day Y yields matchTint and day Z yields 0.
            foregroundRes = safeUnbox(!matchesMonthTitle ? selectedForeground : defaultTint);
        } else {
            foregroundRes = 0;
        }
        if ((dirtyFlags & 996) != 0) {
            TextView textView = this.textView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "view");
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, eventDotRes);
        }
        if ((dirtyFlags & 576) != 0) {
            this.textView.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.textView, dayText);
        }
        if (foregroundFlags != 0) {
            TextView textView2 = this.textView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView2, "view");
            Drawable drawable;
            // A resource id of zero or below clears the foreground instead of resolving a
            // drawable.
            if (foregroundRes <= 0) {
                drawable = null;
            } else {
                Context context = textView2.getContext();
                drawable = context.getDrawable(foregroundRes);
            }
            textView2.setForeground(drawable);
        }
        if ((dirtyFlags & 512) != 0) {
            // Bit 512 is set only by the constructor and invalidateAll, so the listener is
            // attached on the first pass and again after each full invalidation.
            this.textView.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Since 512 alone reaches every mask, the next pass rebuilds
            // the whole cell.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false. This binding accepts no variable by id, so values must go through
        // the typed setters.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each registered LiveData reports with fieldId 0, and the slot picks the dirty bit: slot
        // 0 gives 1, slot 1 gives 2 and slot 2 gives 4. Returning true asks the base class to
        // rebind; any other slot or field id is ignored.
        if (localFieldId == 0) {
            LiveData<?> liveData = (LiveData<?>) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId == 1) {
            LiveData<?> liveData = (LiveData<?>) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (localFieldId != 2) {
            return false;
        } else {
            LiveData<?> liveData = (LiveData<?>) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public void setDay(CalendarDay calendarDay) {
        this.day = calendarDay;
        synchronized (this) {
            // Bit 64 lies in masks 996, 576 and 731, so a new day refreshes the text, enabled
            // state, event dot and foreground.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setSelectedTint(Integer tint) {
        this.selectedTint = tint;
        synchronized (this) {
            // Bit 256 lies only in mask 996, so only the event dot changes.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setUnselectedTint(Integer tint) {
        this.unselectedTint = tint;
        synchronized (this) {
            // Bit 32 lies only in mask 996, so only the event dot changes.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setDefaultTint(Integer tint) {
        this.defaultTint = tint;
        synchronized (this) {
            // Bit 16 lies only in mask 731, so only the foreground changes.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setMatchTint(Integer tint) {
        this.matchTint = tint;
        synchronized (this) {
            // Bit 8 lies only in mask 731, so only the foreground changes.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setViewModel(CalendarViewModel calendarViewModel) {
        this.viewModel = calendarViewModel;
        synchronized (this) {
            // Bit 128 lies in masks 996 and 731, so the next pass re-registers the LiveData slots
            // against the new model and recomputes the dot and the foreground.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
}
