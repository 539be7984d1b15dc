package app.ui.views

import android.content.Context
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton

/** A radio button that clears its group's choice when tapped while checked. */
class UncheckableRadioButton(context: Context) : MaterialRadioButton(context) {
    override fun toggle() {
        // Inside a RadioGroup this unchecks every button of the group; outside one, a checked
        // button stays checked.
        if (isChecked) (parent as? RadioGroup)?.clearCheck() else super.toggle()
    }
}
