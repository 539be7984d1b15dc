package app.mobile.core.common.glide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.main.glide.GlideRequests
import com.bumptech.glide.Glide

/**
 * The entry point Glide's annotation processor generates for MyGlideModule (no processor runs here).
 */
object GlideApp {

    /**
     * Plain Glide.with calls; each request follows the given activity's or fragment's lifecycle.
     */
    fun with(activity: FragmentActivity): GlideRequests = Glide.with(activity)

    fun with(fragment: Fragment): GlideRequests = Glide.with(fragment)
}
