/*
 * Shows paged events in a list where each row inflates one layout and binds its event and the view
 * model into a data binding. Each bound row also gets a click listener that expands or collapses
 * it. The diff callback lets the paging adapter match rows by event id and redraw a row only when
 * its event no longer equals the old one.
 */
package app.calendar.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.events.model.Event
import app.ui.binding.ExpandableItemBinding
import com.branelor.washington50.R

class EventsAdapter(
        private val viewModel: EventsViewModel,
        val recyclerView: RecyclerView
) : PagedListAdapter<Event, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val eventHolder = holder as EventViewHolder
        val event = getItem(position)
        // getItem returns null for a position whose page is not loaded yet, so such a row is left
        // unbound and gets no new click listener.
        if (event != null) {
            eventHolder.bind(event, viewModel)
            holder.itemView.setOnClickListener(EventItemClickListener(event, this, eventHolder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.events_list_item, parent, false)
        return EventViewHolder(view)
    }

    class EventViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

        val binding = ExpandableItemBinding.bind(parent)

        fun bind(item: Event, viewModel: EventsViewModel) {
            binding.item = item
            binding.viewModel = viewModel
            binding.tvDescription.applyText(item.description, false, true)
        }
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<Event>() {

            override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
                // Event is a data class, so this compares every constructor field, including
                // expanded.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
