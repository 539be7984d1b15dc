/*
 * Listener that, when an animation ends, sets the ExpandableTextView's height to WRAP_CONTENT,
 * replacing any fixed pixel height.
 */
package app.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.branelor.app.z_base.customviews.ExpandableTextView

/** Once expanded, the view wraps its full text again. */
class ExpandAnimationListener(private val view: ExpandableTextView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Assigning layoutParams back makes the view lay itself out again.
        view.layoutParams = view.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }
}
