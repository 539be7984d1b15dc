package app.calendar.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.main.resource.Resource.ErrorResource
import app.main.resource.Resource.LoadingResource
import app.main.resource.Resource
import app.main.resource.Resource.SuccessResource
import app.ui.calendar.data.model.CalendarDates

/**
 * Despite the name, month receives the year passed to loadMonthEvents and is used as the map key.
 */
class CalendarEventObserver(private val viewModel: CalendarViewModel, private val monthEvents: LiveData<Resource<CalendarDates>>, private val month: Int) : Observer<Resource<CalendarDates>> {
    override fun onChanged(t: Resource<CalendarDates>) {
        // Each source delivers one final result; once it is no longer loading the source is
        // detached so later emissions are ignored.
        if (t !is LoadingResource) {
            viewModel.monthEventDates.removeSource(monthEvents)
        }
        if (t is SuccessResource) {
            viewModel.monthEventDates.value?.set(month, t.data.dates)
            // Reassigning the same map is needed because the in-place set alone does not notify
            // observers.
            viewModel.monthEventDates.value = viewModel.monthEventDates.value

        } else if (t is ErrorResource) {
            // A failed load records an empty list so the year still counts as loaded with no
            // dates.
            viewModel.monthEventDates.value?.set(month, emptyList())
            viewModel.monthEventDates.value = viewModel.monthEventDates.value

        }


    }
}
