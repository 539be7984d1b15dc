/*
 * Expands or collapses one event row on click by flipping the event's own expanded flag, so the
 * state stays with the item. The row's views are then set from that flag: collapsed rows show two
 * lines of title and description, and hide the button group.
 */
package app.calendar.viewmodel

import android.transition.TransitionManager
import android.view.View
import app.events.model.Event

class EventItemClickListener(private val event: Event, private val adapter: EventsAdapter,
                             private val holder: EventsAdapter.EventViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        // This must run before the view changes below so the transition can record the layout
        // before and after them and animate between the two.
        TransitionManager.beginDelayedTransition(adapter.recyclerView)
        event.expanded = event.expanded.not()
        holder.binding.tvTitle.maxLines = if (event.expanded) Integer.MAX_VALUE else 2
        holder.binding.tvDescription.maxLines = if (event.expanded.not()) 2 else Integer.MAX_VALUE
        holder.binding.groupButtons.visibility = if (event.expanded) View.VISIBLE else View.GONE
        holder.binding.ivExpand.animate().rotation(if (event.expanded) 180F else 0F).setDuration(300).start()
    }
}
