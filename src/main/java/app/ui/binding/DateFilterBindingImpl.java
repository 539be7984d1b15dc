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

    public final View.OnClickListener mCallback;

    // Each bit marks a bound variable or derived value that needs rebinding.
    public long mDirtyFlags = -1L;

    public DateFilterBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Finds one view, the root TextView, at slot 0. The 3 is the count of observed LiveData
        // fields.
        super(bindingComponent, view, 3, (TextView) mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new OnClickListener(this, 1);
        synchronized (this) {
            // Only the setup bit is set, so the first pass wires the click listener.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        CalendarDay calendarDay = this.day;
        CalendarViewModel calendarViewModel = this.viewModel;
        boolean z = true;
        boolean z2 = calendarViewModel != null;
        if (calendarDay == null) {
            z = false;
        }
        if (z2 && z) {
            String str = calendarDay.yearMonthDay;
            Objects.requireNonNull(calendarViewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "selectedDate");
            calendarViewModel.selectedDate.postValue(str);
            calendarViewModel.onDateSelected(str);
        }
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer num = this.matchTint;
        Integer num2 = this.defaultTint;
        Integer num3 = this.unselectedTint;
        CalendarDay calendarDay = this.day;
        CalendarViewModel calendarViewModel = this.viewModel;
        Integer num4 = this.selectedTint;
        String str;
        String str2;
        boolean z;
        // Mask 996 is 4+32+64+128+256: event dates, unselected tint, day, view model and selected
        // tint. These all feed the event dot.
        if ((j & 996) != 0) {
            if (calendarDay != null) {
                str = calendarDay.yearMonthDay;
            } else {
                str = null;
            }
            long j2 = j & 576;
            if (j2 != 0) {
                // An empty yearMonthDay disables the cell. A null one leaves it enabled.
                z = !(str != null ? str.isEmpty() : false);
            } else {
                z = false;
            }
            if (j2 != 0 && calendarDay != null) {
                str2 = calendarDay.text;
            } else {
                str2 = null;
            }
        } else {
            z = false;
            str = null;
            str2 = null;
        }
        String str3;
        boolean z2;
        boolean contains;
        if ((j & 1023) != 0) {
            // Mask 731 is 1+2+8+16+64+128+512: month title, selected date, match tint, default
            // tint, day, view model and setup. These all feed the foreground.
            long j2 = j & 731;
            if (j2 != 0) {
                LiveData<String> liveData;
                if (calendarViewModel != null) {
                    liveData = calendarViewModel.monthTitle;
                } else {
                    liveData = null;
                }
                // Registers monthTitle as observed value 0. A null LiveData stops any earlier
                // observation in that slot.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    str3 = liveData.getValue();
                } else {
                    str3 = null;
                }
                z2 = !(str3 != null ? str3.isEmpty() : false);
                if (j2 != 0) {
                    j = z2 ? j | 2048 : j | 1024;
                }
            } else {
                z2 = false;
                str3 = null;
            }
            long j3 = j & 996;
            if (j3 != 0) {
                LiveData<List<String>> liveData2;
                if (calendarViewModel != null) {
                    liveData2 = calendarViewModel.calendarEventDates;
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(2, liveData2);
                List<String> list;
                if (liveData2 != null) {
                    list = liveData2.getValue();
                } else {
                    list = null;
                }
                if (list != null) {
                    // The day has an event dot when its yearMonthDay appears in
                    // calendarEventDates.
                    contains = list.contains(str);
                } else {
                    contains = false;
                }
                if (j3 != 0) {
                    j = contains ? j | 8192 : j | 4096;
                }
            } else {
                contains = false;
            }
        } else {
            str3 = null;
            z2 = false;
            contains = false;
        }
        boolean equals;
        if ((j & 2048) != 0) {
            if (calendarDay != null) {
                str = calendarDay.yearMonthDay;
            }
            // The day counts as equal to the month title only when the title is non-empty and
            // matches yearMonthDay exactly.
            equals = str3 != null ? str3.equals(str) : false;
        } else {
            equals = false;
        }
        long j4 = j & 731;
        if (j4 != 0) {
            if (!z2) {
                equals = false;
            }
            if (j4 != 0) {
                j = equals ? j | 131072 : j | 65536;
            }
        } else {
            equals = false;
        }
        // The bottom drawable is selectedTint when the day has events and unselectedTint
        // otherwise. A null tint becomes 0 through safeUnbox, which means no drawable.
        int i = (j & 996) != 0 ? safeUnbox(contains ? num4 : num3) : 0;
        long j5 = j & 65536;
        boolean equals2;
        // selectedDate is observed only when the day does not match the month title. Otherwise the
        // default tint wins and the selection does not matter.
        if (j5 != 0) {
            LiveData<String> liveData3;
            if (calendarViewModel != null) {
                liveData3 = calendarViewModel.selectedDate;
            } else {
                liveData3 = null;
            }
            updateLiveDataRegistration(1, liveData3);
            String str4;
            if (liveData3 != null) {
                str4 = liveData3.getValue();
            } else {
                str4 = null;
            }
            if (calendarDay != null) {
                str = calendarDay.yearMonthDay;
            }
            equals2 = str4 != null ? str4.equals(str) : false;
            if (j5 != 0) {
                j = equals2 ? j | 32768 : j | 16384;
            }
        } else {
            equals2 = false;
        }
        // A selected day uses matchTint and any other day uses 0. A null matchTint unboxes to 0,
        // as the other tints do.
        Integer num5 = (j & 65536) != 0 ? Integer.valueOf(equals2 ? safeUnbox(num) : 0) : null;
        long j6 = j & 731;
        int i2;
        if (j6 != 0) {
            i2 = safeUnbox(!equals ? num5 : num2);
        } else {
            i2 = 0;
        }
        if ((j & 996) != 0) {
            TextView textView = this.textView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "view");
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, i);
        }
        if ((j & 576) != 0) {
            this.textView.setEnabled(z);
            TextViewBindingAdapter.setText(this.textView, str2);
        }
        if (j6 != 0) {
            TextView textView2 = this.textView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView2, "view");
            Drawable drawable;
            // A resource id of 0 or less clears the foreground instead of loading a drawable.
            if (i2 <= 0) {
                drawable = null;
            } else {
                Context context = textView2.getContext();
                drawable = context.getDrawable(i2);
            }
            textView2.setForeground(drawable);
        }
        if ((j & 512) != 0) {
            this.textView.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setSelectedTint(Integer num) {
        this.selectedTint = num;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setUnselectedTint(Integer num) {
        this.unselectedTint = num;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setDefaultTint(Integer num) {
        this.defaultTint = num;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setMatchTint(Integer num) {
        this.matchTint = num;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setViewModel(CalendarViewModel calendarViewModel) {
        this.viewModel = calendarViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
}
