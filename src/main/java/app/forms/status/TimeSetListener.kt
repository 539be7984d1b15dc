/*
 * Shows the picked time in the input in 12-hour form.
 */
package app.forms.status

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

class TimeSetListener(private val input: TextInputEditText) : TimePickerDialog.OnTimeSetListener {
    /**
     * Hour 0 becomes 12 AM, hours 1 to 11 stay AM, 12 stays PM, and hours 13 to 23 lose 12 and
     * become PM. For example, hour 13 and minute 5 give "1:05 PM".
     */
    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        var displayHour = hour
        var amPm = "PM"
        if (displayHour < 12) {
            if (displayHour == 0) {
                displayHour = 12
            }
            amPm = "AM"
        } else if (displayHour > 12) {
            displayHour -= 12
        }
        // Minutes are zero-padded and hours are not; Locale.US fixes the digit characters.
        val time = String.format(Locale.US, "%s:%02d %s", displayHour, minute, amPm)
        input.setText(time)
    }
}
