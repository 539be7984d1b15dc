package app.forms.status

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

/**
 * Turns a 24-hour time into 12-hour text with AM or PM.
 */
class TimeSetListener(private val input: TextInputEditText) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        var hour2 = hour
        var amPm = "PM"
        // Hour 0 becomes 12 AM, hour 12 stays 12 PM, and hour 13 becomes 1 PM; for example, 0:07
        // gives "12:07 AM".
        if (hour2 < 12) {
            if (hour2 == 0) {
                hour2 = 12
            }
            amPm = "AM"
        } else if (hour2 > 12) {
            hour2 -= 12
        }
        val time = String.format(Locale.US, "%s:%02d %s", hour2, minute, amPm)
        input.setText(time)
    }
}
