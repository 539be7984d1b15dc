/*
 * On each animation frame, sets the view's height to the animator's current value, which must be
 * an Int.
 */
package com.branelor.app.base.animation

import android.animation.ValueAnimator
import android.view.View

class CollapseUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
    }
}
