/*
 * Handles clicks that show or hide an expandable section and turns its arrow to match.
 */
package app.forms.status

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

class ExpandClickListener(
    val builder: FormViewBuilder,
    val content: LinearLayout,
    val arrow: ImageView
) : View.OnClickListener {

    /**
     * The transition starts before the visibility change so that the relayout of
     * builder.constraintLayout animates. Any state other than VISIBLE, including INVISIBLE, opens
     * the section.
     */
    override fun onClick(view: View?) {
        TransitionManager.beginDelayedTransition(builder.constraintLayout)
        content.visibility = when (content.visibility) {
            View.VISIBLE -> View.GONE
            else -> View.VISIBLE
        }
        // A negated state_checked marks the arrow unchecked, so the arrow drawable is in its
        // checked state only while the content is visible.
        val states = intArrayOf(
            android.R.attr.state_checked * if (content.visibility == View.VISIBLE) 1 else -1
        )
        arrow.setImageState(states, true)
    }
}
