/*
 * Clears the events view model's selected filter by setting it to null whenever invoked.
 */
package app.calendar.viewmodel

import com.branelor.app.events.ui.EventsFragment

class ClearSelectionLambda(private val fragment: EventsFragment) : () -> Unit {

    override fun invoke() {
        fragment.eventsViewModel.selectedFilter.value = null
    }
}
