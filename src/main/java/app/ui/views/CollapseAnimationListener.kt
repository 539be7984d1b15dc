package app.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.branelor.app.z_base.customviews.ExpandableTextView

/** Once collapsed, the text is ellipsized again and the view wraps it. */
class CollapseAnimationListener(private val view: ExpandableTextView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Ellipsizing comes first, so the wrapped height fits the shortened text.
        view.ellipsizeText()
        // Reassigning the params requests a layout; otherwise the last fixed height the animation
        // set would stay.
        view.layoutParams = view.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }
}
