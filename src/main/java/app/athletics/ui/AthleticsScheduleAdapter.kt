/*
 * Shows paged schedule items as rows that expand and collapse. onCreateViewHolder inflates an
 * EventDetailBinding and gives it the shared view model. onBindViewHolder sets the row's item and
 * attaches a ScoreToggleListener, which flips that item's expanded flag. DIFF_CALLBACK matches
 * items by id and compares their contents with data-class equality.
 */
package app.athletics.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.athletics.model.schedule.AthleticsScoreSchedule
import app.ui.binding.EventDetailBinding

class AthleticsScheduleAdapter(val viewModel: AthleticsViewModel, val recyclerView: RecyclerView
) :
    PagedListAdapter<AthleticsScoreSchedule, AthleticsScheduleAdapter.AthleticsViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: AthleticsViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and such a row is not
        // rebound.
        getItem(position)?.let {

            holder.binding.item = it

            // A new listener is made on each bind, so it holds the item and holder for this
            // position.
            holder.itemView.setOnClickListener(
                ScoreToggleListener(it, this, holder)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AthleticsViewHolder {

        val inflater = LayoutInflater.from(parent.context);
        val binding =
            EventDetailBinding.inflate(inflater, parent, false)
        binding.viewModel = viewModel
        return AthleticsViewHolder(
            binding
        )
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AthleticsScoreSchedule>() {

            // Data-class equality ignores expanded, so flipping it alone never counts as a content
            // change.
            override fun areContentsTheSame(
                oldItem: AthleticsScoreSchedule,
                newItem: AthleticsScoreSchedule
            ) = oldItem == newItem

            // Two items whose ids are both null count as the same item.
            override fun areItemsTheSame(
                oldItem: AthleticsScoreSchedule,
                newItem: AthleticsScoreSchedule
            ) = oldItem.id == newItem.id
        }
    }

    class AthleticsViewHolder(val binding: EventDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
