package app.lifecycle.adapter

import android.view.ViewGroup
import h.p.p
import h.t.c.q
import h.t.c.x

/**
 * ListAdapter whose ViewHolders carry their own lifecycle, which is moved along
 * as the holders' views are attached to and detached from the window.
 */
abstract class LifecycleListAdapter<T, VH : LifecycleViewHolder>(diffCallback: q.d<T>) :
    x<T, VH>(diffCallback) {

    val viewHolders: MutableList<VH> = mutableListOf()

    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * Every new holder is moved to CREATED and kept in viewHolders, so that list grows with each
     * holder the adapter creates and is never trimmed here.
     */
    override fun e(parent: ViewGroup, viewType: Int): VH {
        return createViewHolder(parent, viewType).also {
            it.lifecycleRegistry.h(p.b.CREATED)
            viewHolders.add(it)
        }
    }

    override fun f(holder: VH) {
        // Runs when the holder's view is attached to the window.
        holder.startOrResume()
    }

    override fun g(holder: VH) {
        // On detach the holder drops back to CREATED and is marked so the next attach moves it to
        // RESUMED rather than STARTED.
        holder.pendingResume = true
        holder.lifecycleRegistry.h(p.b.CREATED)
    }
}
