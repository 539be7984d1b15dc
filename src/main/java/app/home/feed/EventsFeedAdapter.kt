/*
 * Lists events followed by one trailing "see all" row. The view type depends on position alone,
 * and onCreateViewHolder inflates the matching layout into a holder. onBindViewHolder fills that
 * holder and attaches a click listener that passes the selection to the shared MainViewModel.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.events.model.Event
import app.main.home.MainViewModel
import app.ui.binding.ConstraintLayoutBinding
import app.ui.binding.EventsFeedItemBinding
import com.branelor.washington50.R

class EventsFeedAdapter(
    private val mainActivityViewModel: MainViewModel,
    private val list: List<Event>
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Each call to onCreateViewHolder for a type overwrites that type's field. Binding always goes
     * through the holder's own binding, not through these fields.
     */
    private lateinit var normalItemBinding: EventsFeedItemBinding
    private lateinit var seeAllItemBinding: ConstraintLayoutBinding

    override fun getItemCount(): Int = list.size + 1 // +1 for the "see all" item

    /**
     * The extra position equal to list.size is the see-all row; with an empty list, position 0 is
     * that row alone.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == list.size) SEE_ALL else NORMAL_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == SEE_ALL) {
            seeAllItemBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.events_home_feed_see_all_item,
                    parent,
                    false
                )
            SeeAllViewHolder(seeAllItemBinding)
        } else {
            normalItemBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.events_home_feed_list_item,
                    parent,
                    false
                )
            EventViewHolder(normalItemBinding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemViewType == NORMAL_ITEM) {
            // The cast holds because RecyclerView binds a holder only to positions of the view
            // type it was created for.
            val eventViewHolder = holder as EventViewHolder
            val item = list[position]
            eventViewHolder.binding.event = item
            // Set on every bind so a recycled row never keeps the listener of the event it showed
            // before.
            holder.binding.rootLayout.setOnClickListener(
                EventClickListener(mainActivityViewModel, item)
            )
            // Applies the new event to the views immediately instead of waiting for the next
            // frame.
            eventViewHolder.binding.executePendingBindings()
        } else {
            val seeAllViewHolder = holder as SeeAllViewHolder
            holder.binding.rootLayout.setOnClickListener(
                SeeAllClickListener(mainActivityViewModel)
            )
            seeAllViewHolder.binding.executePendingBindings()
        }
    }

    companion object {
        private const val SEE_ALL = 1
        private const val NORMAL_ITEM = 0
    }
}
