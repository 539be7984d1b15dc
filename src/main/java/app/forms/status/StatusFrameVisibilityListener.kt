/*
 * Animator listener that shows the status frame when an animation starts and, when it ends, keeps
 * it visible or makes it invisible by the visible flag, so a hiding animation stays on screen
 * until it finishes.
 */
package app.forms.status

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.branelor.app.forms.ui.FormsFragment

class StatusFrameVisibilityListener constructor(private val fragment: FormsFragment, private val visible: Boolean) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.binding.clFormsStatusMessageFragment.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        fragment.binding.clFormsStatusMessageFragment.visibility = View.VISIBLE
    }
}
