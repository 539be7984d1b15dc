/*
 * Expands or collapses one schedule row when it is clicked. It flips the item's expanded flag,
 * shows or hides the bottom layout, lifts the two-line title limit and turns the arrow icon.
 */
package app.athletics.ui

import android.view.View
import androidx.transition.TransitionManager
import app.athletics.model.schedule.AthleticsScoreSchedule

class ScoreToggleListener(
    private val schedule: AthleticsScoreSchedule,
    private val adapter: AthleticsScheduleAdapter,
    private val holder: AthleticsScheduleAdapter.AthleticsViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Called before the view changes so the RecyclerView animates them.
        TransitionManager.beginDelayedTransition(adapter.recyclerView, null)
        schedule.expanded = !schedule.expanded
        holder.binding.bottomLayout.visibility = if (schedule.expanded) View.VISIBLE else View.GONE
        // Two lines when collapsed and no limit when expanded.
        holder.binding.titleText.maxLines = if (schedule.expanded) Int.MAX_VALUE else 2
        holder.binding.iconView.animate()
            .rotation(if (schedule.expanded) 180F else 0F)
            .setDuration(300)
            .start()
    }
}
