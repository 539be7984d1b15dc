/*
 * Reacts to a choice in a single-choice field. It shows the chosen button's text in the value
 * view, reveals the container, collapses the radio group and sets the arrow to its unchecked
 * state.
 */
package app.forms.status

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import app.forms.model.details.FormField
import app.ui.views.UncheckableRadioButton

class RadioSelectListener(
    val builder: FormViewBuilder,
    val group: RadioGroup,
    val valueView: TextView,
    val item: FormField,
    val container: View,
    val arrow: ImageView
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedTag: Int) {
        // checkedTag is the checked id, which createRadioButton also stores as the tag. When no
        // button matches, the text falls back to the field's description.
        val radioButton = group.findViewWithTag<UncheckableRadioButton?>(checkedTag)
        // constraintLayout must have a ViewGroup parent, or this cast throws.
        TransitionManager.beginDelayedTransition(builder.constraintLayout.parent as ViewGroup)
        valueView.text = radioButton?.text?.toString() ?: item.description
        valueView.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
        group.visibility = View.GONE
        // group was set GONE just above, so this always yields the negated, unchecked state.
        val states = intArrayOf(
            android.R.attr.state_checked * if (group.visibility == View.VISIBLE) 1 else -1
        )
        arrow.setImageState(states, true)
    }
}
