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
    private val mutableSelectedSchedule = MutableLiveData<AthleticsScoreSchedule>()
    val selectedSchedule: LiveData<AthleticsScoreSchedule> get() = mutableSelectedSchedule
    @JvmField
    val primaryAction = mutableSelectedSchedule

    private val mutableScore = MutableLiveData<AthleticsScoreSchedule>()
    val score: LiveData<AthleticsScoreSchedule> get() = mutableScore
    @JvmField
    val secondaryAction = mutableScore

    private val mutableSelectedGame = MutableLiveData<AthleticsScoreSchedule>()
    val selectedGame: LiveData<AthleticsScoreSchedule> get() = mutableSelectedGame
    @JvmField
    val tertiaryAction = mutableSelectedGame

    val mutableScheduleList = MutableLiveData<List<FilterItem>>()
    val scheduleList: LiveData<List<FilterItem>> get() = mutableScheduleList

    val mutableScoreLines = MutableLiveData<List<FilterItem>>()
    val scoreLines: LiveData<List<FilterItem>> get() = mutableScoreLines

    /**
     * The pair starts as (false, false). reload sets only the second value to true.
     */
    val mutableRefreshing = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val refreshing: LiveData<Pair<Boolean, Boolean>> get() = mutableRefreshing

    private val result = repository.result
    val scheduleEvents = result.pagedList
    val status = result.refreshStateLiveData
    var filterIds: List<Long> = ArrayList()

    /**
     * Entries whose id is 0 or below are dropped before mapping.
     */
    val scheduleItems = organizationRepository.selectedSectionFlow
        .filter { it.id > 0 }
        .map { school ->
            mapper.toSection(school)
        }
        .asLiveData()

    /**
     * Uses the same id filter as scheduleItems, but maps each school through toSchool.
     */
    val scoreLineItems = organizationRepository.selectedSchoolFlow
        .filter { it.id > 0 }
        .map { school ->
            mapper.toSchool(school)
        }
        .asLiveData()

    /**
     * Only signals a refresh through the flag; no data is fetched here.
     */
    override fun reload() {
        mutableRefreshing.value = Pair(false, true)
    }

    override fun getFilters(): LiveData<List<FilterItem>> = scheduleList

    /**
     * Passes the current filterIds, which start empty, with the chosen date.
     */
    override fun setFilter(selectedDate: String) = repository.filter(filterIds, selectedDate)
}
