/*
 * Sets the given filter item as the events view model's selected filter when invoked.
 */
package app.calendar.viewmodel

import app.items.model.FilterItem
import com.branelor.app.events.ui.EventsFragment

class SelectEventLambda(private val fragment: EventsFragment) : (FilterItem) -> Unit {

    override fun invoke(item: FilterItem) {
        fragment.eventsViewModel.selectedFilter.value = item
    }
}
