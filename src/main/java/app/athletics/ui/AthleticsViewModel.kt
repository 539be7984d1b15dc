/*
 * Backs the athletics screen on top of CalendarViewModel. It exposes the repository's paged
 * schedule and refresh status, and LiveData for the selected sports, the sport filters and
 * calendar visibility. It also holds single games sent to observers for calendar, share and map
 * actions. The section and school come from the organization store's flows, are mapped through
 * SchoolMapper and are turned into LiveData. setFilter passes the current filterIds and a date to
 * the repository.
 */
package app.athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.athletics.model.schedule.AthleticsScoreSchedule
import app.athletics.repo.AthleticsRepository
import app.calendar.viewmodel2.CalendarViewModel
import app.items.model.FilterItem
import app.main.provider.repository.OrganizationStore
import app.ui.calendar.data.CalendarApiHolder
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import school.mapper.SchoolMapper

class AthleticsViewModel(
    val repository: AthleticsRepository,
    calendarRepository: CalendarApiHolder,
    organizationRepository: OrganizationStore,
    private val mapper: SchoolMapper
) : CalendarViewModel(calendarRepository) {
    /**
     * Set to a game so observers can act on it, together with gameToShare and gameToMap.
     */
    @JvmField
    val gameToCalendar = MutableLiveData<AthleticsScoreSchedule>()

    @JvmField
    val gameToShare = MutableLiveData<AthleticsScoreSchedule>()

    @JvmField
    val gameToMap = MutableLiveData<AthleticsScoreSchedule>()

    val mutableSelectedSports = MutableLiveData<List<FilterItem>>()
    val selectedSports: LiveData<List<FilterItem>> get() = mutableSelectedSports

    val mutableSportFilters = MutableLiveData<List<FilterItem>>()
    val sportFilters: LiveData<List<FilterItem>> get() = mutableSportFilters

    /**
     * Starts as (false, false); reload sets it to (false, true).
     */
    val mutableCalendarShown = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val calendarShown: LiveData<Pair<Boolean, Boolean>> get() = mutableCalendarShown

    /**
     * Read once at construction, so scheduleEvents and status stay bound to this result's
     * LiveData, and later filtering has to flow through it.
     */
    private val result = repository.result
    val scheduleEvents = result.pagedList
    val status = result.refreshStateLiveData
    /**
     * Starts empty and is read only when setFilter runs, so assign it before calling setFilter.
     */
    var filterIds: List<Long> = ArrayList()

    /**
     * Models with an id of 0 or less are dropped. asLiveData collects the flow only while the
     * LiveData has active observers.
     */
    val section = organizationRepository.selectedSectionFlow
        .filter { it.id > 0 }
        .map { model ->
            mapper.toSection(model)
        }
        .asLiveData()

    /**
     * Uses the same id filter as section, but maps each school through toSchool.
     */
    val school = organizationRepository.selectedSchoolFlow
        .filter { it.id > 0 }
        .map { school ->
            mapper.toSchool(school)
        }
        .asLiveData()

    override fun reload() {
        mutableCalendarShown.value = Pair(false, true)
    }

    /**
     * Returns the selected sports, not sportFilters.
     */
    override fun getFilters(): LiveData<List<FilterItem>> = selectedSports

    override fun setFilter(selectedDate: String) = repository.filter(filterIds, selectedDate)
}
