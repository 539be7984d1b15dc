/*
 * Writes the picked date into the text input as month/day/year, with no zero padding, so
 * single-digit months and days print as one digit.
 */
package app.forms.status

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputEditText

class DateSetListener(private val input: TextInputEditText) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // the picker's month is zero-based
        val date = String.format("%s/%s/%s", month + 1, day, year)
        input.setText(date)
    }
}
