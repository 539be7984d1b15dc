/*
 * Callback on the loading icon's AnimatedVectorDrawable that reads the view model's result once
 * each time a play of the animation ends. While the post is still loading it replays the icon;
 * otherwise it animates the status button from the primary colour to the success or error colour,
 * schedules FormsStatusDismissTask one second later, then stops the drawable and unregisters
 * itself so no more replays happen. Each replay ends in another call here, forming a loop until a
 * final result arrives.
 */
package app.forms.status

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.lifecycle.Observer
import app.main.resource.Resource
import app.main.resource.Resource.LoadingResource
import app.main.resource.Resource.SuccessResource
import com.branelor.app.forms.ui.FormsFragment
import com.branelor.washington50.R

class StatusIconAnimationCallback constructor(private val fragment: FormsFragment, private val drawable: AnimatedVectorDrawable) : Animatable2.AnimationCallback() {

    override fun onAnimationEnd(animatedDrawable: Drawable?) {

        // Update the status icon to reflect success or error status

        val result = fragment.viewModel.result

        result.observe(
                fragment.viewLifecycleOwner,
                object : Observer<Resource<*>> {

                    override fun onChanged(status: Resource<*>) {

                        // Removing first makes this observer handle a single value per animation
                        // end; the next end attaches a fresh observer.
                        result.removeObserver(this)

                        if (status is LoadingResource) {
                            drawable.start() // Replay loading icon animation while the form is still posting
                        } else {

                            // Animate status container color to reflect success or error

                            val animator = ValueAnimator()
                            // ArgbEvaluator blends the two colours per channel over 300 ms, and
                            // StatusColorUpdateListener applies each step.
                            animator.setIntValues(
                                    fragment.resources.getColor(R.color.colorPrimary, null),
                                    fragment.resources.getColor(if (status is SuccessResource) R.color.colorSuccess else R.color.colorError, null)
                            )
                            animator.setEvaluator(ArgbEvaluator())
                            animator.addUpdateListener(StatusColorUpdateListener(fragment, status))
                            animator.setDuration(300L)
                            animator.start()

                            // Hide status message after 1 second

                            Handler().postDelayed(FormsStatusDismissTask(fragment, status), 1000)

                            // Stop loading icon animation (because the post completed)

                            drawable.stop()
                            drawable.unregisterAnimationCallback(this@StatusIconAnimationCallback)
                        }
                    }
                }
        )
    }
}
