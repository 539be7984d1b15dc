/*
 * Holds the state of the events screen. That state covers the selected school and section from the
 * organization store, one selected filter, and a list of filter items. It also holds the events
 * paged list with its refresh state, and LiveData carrying an event to share, map or add to a
 * calendar. The refresh, reload, filter and date hooks of the calendar base class are overridden
 * here. setFilter hands the chosen date to the paging source factory, and getFilters exposes the
 * selected filter as a list of zero or one items.
 */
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
     * Entries with an id of 0 or below are dropped, so only a school or section with a positive id
     * is mapped and published.
     */
    val school = organizationStore.selectedSchoolFlow.filter { it.id > 0 }
            .map { mapper.toSchool(it) }.asLiveData()

    val section = organizationStore.selectedSectionFlow.filter { it.id > 0 }
            .map { mapper.toSection(it) }.asLiveData()

    var selectedFilter = MutableLiveData<FilterItem?>()
    val selectedFilterData: LiveData<FilterItem?> = selectedFilter

    var filterList = MutableLiveData<ArrayList<FilterItem>>()
    val filterListData: LiveData<ArrayList<FilterItem>> = filterList

    /**
     * The calendar's visibility and whether its change is animated; reload hides it, animated.
     */
    val calendarShown = MutableLiveData(Pair(false, false))
    val calendarShownData: LiveData<Pair<Boolean, Boolean>> = calendarShown

    val eventToShare = MutableLiveData<Event>()
    val eventToShareData: LiveData<Event> = eventToShare

    val eventToMap = MutableLiveData<Event>()
    val eventToMapData: LiveData<Event> = eventToMap
    val eventToCalendar = MutableLiveData<Event>()
    val eventToCalendarData: LiveData<Event> = eventToCalendar

    val events: LiveData<PagedList<Event>> = repository.listing.pagedList
    val refreshState: LiveData<Resource<Any>> = repository.listing.refreshStateLiveData

    init {
        repository.listing.resourceState
    }

    override fun refresh() {
        super.refresh()
        repository.listing.clearCoroutineJobs()
    }

    override fun reload() {
        calendarShown.value = Pair(false, true)
    }

    override fun getFilters(): LiveData<List<FilterItem>> {
        return selectedFilterData.map { if (it != null) listOf(it) else listOf() }
    }

    override fun setFilter(selectedDate: String) {
        val factory = repository.sourceFactory
        if (selectedDate != factory.date) {
            factory.date = selectedDate
        }
        // cancelScope runs even when the date is unchanged, because an equal date only skips the
        // assignment above.
        factory.cancelScope()
    }
}
