/*
 * A Glide target that, once a drawable loads, sets it as the icon of the first item in the home
 * fragment's toolbar menu. Clearing the load does nothing, so the current icon stays in place.
 */
package app.home.feed

import android.graphics.drawable.Drawable
import com.branelor.app.home.ui.HomeFragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ToolbarIconTarget(private val toolbarIcon: HomeFragment.ToolbarIcon) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        with(toolbarIcon.homeFragment.binding) {
            toolbar.menu.getItem(0).icon = resource
        }
    }
}
