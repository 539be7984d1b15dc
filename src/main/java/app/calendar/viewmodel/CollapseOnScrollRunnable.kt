package app.calendar.viewmodel

import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.app.events.ui.EventsFragment

/**
 * Collapses the app bar once the given position is at or past the last
 * visible item of the events list.
 */
class CollapseOnScrollRunnable(val position: Int?, val owner: EventsFragment.ScrollListener) : Runnable {

    /**
     * Throws if position is null.
     */
    override fun run() {
        val linearLayoutManager = owner.fragment.binding.rvEventsList.layoutManager as LinearLayoutManager

        // Collapses even when position lies past the last visible item, such as -1 when nothing is
        // visible.
        if (position!! >= linearLayoutManager.findLastVisibleItemPosition()) {
            owner.fragment.binding.appBar.setExpanded(false)
        }
    }
}
