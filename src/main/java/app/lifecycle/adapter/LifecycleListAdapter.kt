package app.lifecycle.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * ListAdapter whose ViewHolders carry their own lifecycle, which is moved along
 * as the holders' views are attached to and detached from the window.
 */
abstract class LifecycleListAdapter<T, VH : LifecycleViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    val viewHolders: MutableList<VH> = mutableListOf()

    abstract fun createHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * Every new holder is moved to CREATED and kept in viewHolders, so that list grows with each
     * holder the adapter creates and is never trimmed here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createHolder(parent, viewType).also {
            it.lifecycleRegistry.currentState = Lifecycle.State.CREATED
            viewHolders.add(it)
        }
    }

    override fun onViewAttachedToWindow(holder: VH) {
        // Runs when the holder's view is attached to the window.
        holder.startOrResume()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        // On detach the holder drops back to CREATED and is marked so the next attach moves it to
        // RESUMED rather than STARTED.
        holder.pendingResume = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
