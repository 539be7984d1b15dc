/*
 * Update listener for the status colour animation: on each frame it sets the status button's icon
 * and text to the success or error variant chosen by the resource type, and tints its background
 * with the animator's current colour.
 */
package app.forms.status

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import app.main.resource.Resource
import app.main.resource.Resource.SuccessResource
import com.branelor.app.forms.ui.FormsFragment
import com.branelor.washington50.R

class StatusColorUpdateListener constructor(private val fragment: FormsFragment, private val status: Resource<*>) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        fragment.binding.bFormsStatusMessage.icon = fragment.resources.getDrawable(
                if (status is SuccessResource) R.drawable.ic_check_off else R.drawable.ic_exclamation, null)

        fragment.binding.bFormsStatusMessage.text = fragment.resources.getString(if (status is SuccessResource) R.string.form_success else R.string.form_error)

        // animatedValue is an Int here because the animator is built with int colour values and an
        // ArgbEvaluator.
        fragment.binding.bFormsStatusMessage.backgroundTintList = ColorStateList.valueOf(valueAnimator.animatedValue as Int)
    }
}
