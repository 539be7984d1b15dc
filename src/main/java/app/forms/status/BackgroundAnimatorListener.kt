/*
 * Recolors the fragment's background frame on every animation frame. The animator must produce Int
 * color values, otherwise the cast throws ClassCastException.
 */
package app.forms.status

import android.animation.ValueAnimator
import com.branelor.app.forms.ui.FormsFragment

class BackgroundAnimatorListener(val fragment: FormsFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        fragment.binding.backgroundFrame.setBackgroundColor(valueAnimator.animatedValue as Int)
    }
}
