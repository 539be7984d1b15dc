/*
 * Takes the result of one year's event-date load and copies it into the calendar view model's map,
 * keyed by year. While the load reports loading, nothing changes. The first success or error
 * detaches this observer and stores the dates, or an empty list, under the year.
 */
package app.calendar.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.main.resource.Resource.ErrorResource
import app.main.resource.Resource.LoadingResource
import app.main.resource.Resource
import app.main.resource.Resource.SuccessResource
import app.ui.calendar.data.model.CalendarDates

/**
 * Writes the event dates of the year passed to loadYearEvents under that year in the map.
 */
class CalendarEventObserver(private val viewModel: CalendarViewModel, private val yearEvents: LiveData<Resource<CalendarDates>>, private val year: Int) : Observer<Resource<CalendarDates>> {
    override fun onChanged(value: Resource<CalendarDates>) {
        // Detaching on the first non-loading value means each load writes to the map at most once.
        if (value !is LoadingResource) {
            viewModel.eventDatesByYear.removeSource(yearEvents)
        }
        if (value is SuccessResource) {
            viewModel.eventDatesByYear.value?.set(year, value.data.dates)
            // The map was changed in place, so assigning the same instance back is what notifies
            // the observers of eventDatesByYear.
            viewModel.eventDatesByYear.value = viewModel.eventDatesByYear.value

        } else if (value is ErrorResource) {
            viewModel.eventDatesByYear.value?.set(year, emptyList())
            viewModel.eventDatesByYear.value = viewModel.eventDatesByYear.value

        }


    }
}
