/*
 * Opens or closes a single-choice field. Each click flips the container, the value view and the
 * radio group between VISIBLE and GONE, then sets the arrow from the group's new visibility.
 */
package app.forms.status

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

class ToggleClickListener(
    val builder: FormViewBuilder,
    val content: View,
    val valueView: TextView,
    val group: RadioGroup,
    val arrow: ImageView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        TransitionManager.beginDelayedTransition(builder.constraintLayout.parent as ViewGroup)
        // Each view flips on its own current state. After RadioSelectListener has left the
        // container and value view visible and the group gone, a click hides the first two and
        // shows the group.
        content.visibility = when (content.visibility) {
            View.GONE -> View.VISIBLE
            else -> View.GONE
        }
        valueView.visibility = when (valueView.visibility) {
            View.GONE -> View.VISIBLE
            else -> View.GONE
        }
        group.visibility = when (group.visibility) {
            View.GONE -> View.VISIBLE
            else -> View.GONE
        }
        // The arrow is in its checked state while the group is open and unchecked while it is
        // gone.
        val states = intArrayOf(
            android.R.attr.state_checked * if (group.visibility == View.VISIBLE) 1 else -1
        )
        arrow.setImageState(states, true)

    }
}
