package app.main.home

import android.view.ViewGroup
import com.branelor.app.main.activity.MainActivity

class LogoAnimator(private val observer: MainActivity.FirstLaunchObserver) : Runnable {

    override fun run() {
        val binding = observer.activity.binding
        // Before starting the actual animation, set the ivLogoAndText view
        // to be invisible and shifted down by its bottom margin plus its height,
        // such that the animation will make the ivLogoAndText drift up to
        // its normal position
        binding.ivLogoAndText.alpha = 0F
        // The shift uses the layout's bottom margin plus height, so a view sized by match_parent
        // or wrap_content has a negative height here and starts lower or higher than intended.
        val params = binding.ivLogoAndText.layoutParams as ViewGroup.MarginLayoutParams
        binding.ivLogoAndText.translationY = (params.bottomMargin + params.height).toFloat()

        val anim = binding.ivLogoAndText.animate()
        anim.alpha(1F)
        anim.translationY(0F)
        anim.interpolator = androidx.interpolator.view.animation.LinearOutSlowInInterpolator()
        // One second for both the fade and the rise, as they share one animator.
        anim.duration = 1000L
        anim.withEndAction(object : Runnable {
                    override fun run() {
                        // Flipping logoAnimating to false only after the logo finishes keeps observers
                        // from reacting mid-animation.
                        observer.activity.viewModel.logoAnimatingData.value = false
                    }
                })
        anim.start()

    }
}
