/*
 * Pairs a field name with the view holding its input and reads the input back as a string. A
 * TextView's text is recorded at construction, and currentValue returns an empty string while the
 * text still matches it. A radio group yields the label of its checked button, and other views
 * yield an empty string.
 */
package app.forms.model.details

import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText

class FormFieldValue(val fieldName: String, val field: Any) {

    var originalText: String? = null

    init {
        originalText = (field as? TextView)?.text?.toString()
    }

    fun currentValue(): String {
        return when (field) {
            is TextView -> field.text.toString().takeIf { it != originalText } ?: ""
            is TextInputEditText -> field.text.toString()
            is RadioGroup -> {
                // checkedRadioButtonId is -1 when no button is checked, so the lookup gives null
                // and the value becomes an empty string.
                val checkedButton = field.findViewById<MaterialRadioButton>(field.checkedRadioButtonId)
                checkedButton?.text?.toString() ?: ""
            }
            else -> ""
        }
    }
}
