package app.calendar.viewmodel

import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.app.events.ui.EventsFragment

/**
 * Collapses the app bar once the given position is at or past the last
 * visible item of the events list.
 */
class CollapseOnScrollRunnable(val position: Int?, val owner: EventsFragment) : Runnable {

    /**
     * Throws if position is null.
     */
    override fun run() {
        val linearLayoutManager = owner.binding.rvEventsList.layoutManager as LinearLayoutManager

        // Collapses even when position lies past the last visible item, such as -1 when nothing is
        // visible.
        if (position!! >= linearLayoutManager.findLastVisibleItemPosition()) {
            owner.binding.appBar.setExpanded(false)
        }
    }
}
