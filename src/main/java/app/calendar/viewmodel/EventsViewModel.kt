package app.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import app.calendar.viewmodel2.CalendarViewModel
import app.events.list.EventsListing
import app.events.model.Event
import app.items.model.FilterItem
import app.main.provider.repository.OrganizationStore
import app.main.resource.Resource
import app.ui.calendar.data.CalendarApiHolder
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import school.mapper.SchoolMapper

/**
 * View model for the events module.
 *
 * This class fetches events from the repository.
 */
class EventsViewModel(
        val repository: EventsListing,
        calendarRepository: CalendarApiHolder,
        organizationStore: OrganizationStore,
        private val mapper: SchoolMapper
) : CalendarViewModel(calendarRepository) {

    /**
     * Skips schools whose id is 0 or below, so nothing is emitted until a real school is selected.
     */
    val eventsList = organizationStore.selectedSchoolFlow.filter { it.id > 0 }
            .map { mapper.toSchool(it) }.asLiveData()

    val eventsStatus = organizationStore.selectedSectionFlow.filter { it.id > 0 }
            .map { mapper.toSection(it) }.asLiveData()

    var selectedEvent = MutableLiveData<FilterItem?>()
    val selectedEventData: LiveData<FilterItem?> = selectedEvent

    var eventItems = MutableLiveData<ArrayList<FilterItem>>()
    val eventItemsData: LiveData<ArrayList<FilterItem>> = eventItems

    /**
     * Pair of loading flags; reload sets only the second one.
     */
    val loadingFlags = MutableLiveData(Pair(false, false))
    val loadingFlagsData: LiveData<Pair<Boolean, Boolean>> = loadingFlags

    val expandedEvent = MutableLiveData<Event>()
    val expandedEventData: LiveData<Event> = expandedEvent

    val detailEvent = MutableLiveData<Event>()
    val detailEventData: LiveData<Event> = detailEvent
    val pendingEvent = MutableLiveData<Event>()
    val pendingEventData: LiveData<Event> = pendingEvent

    val navigationEvent: LiveData<PagedList<Event>> = repository.listing.pagedList
    val requestResult: LiveData<Resource<Any>> = repository.listing.refreshStateLiveData

    init {
        // The property is read and its value discarded.
        repository.listing.resourceState
    }

    override fun refresh() {
        super.refresh()
        repository.listing.clearCoroutineJobs()
    }

    override fun reload() {
        loadingFlags.value = Pair(false, true)
    }

    override fun getFilters(): LiveData<List<FilterItem>> {
        // Emits at most one filter, the selected event.
        return selectedEventData.map { if (it != null) listOf(it) else listOf() }
    }

    override fun setFilter(selectedDate: String) {
        val factory = repository.sourceFactory
        // The date is written only when it changes, but the scope is always cancelled, even when
        // the date is unchanged.
        if (selectedDate != factory.date) {
            factory.date = selectedDate
        }
        factory.cancelScope()
    }
}
