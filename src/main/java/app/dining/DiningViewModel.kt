/*
 * Feeds the dining screen. The chosen school and section come from OrganizationStore flows, keep
 * only positive ids, are mapped to School and Section, and become LiveData. The menu list and its
 * states come from MenuViewModel's menuState, while summary loads page 1 with 20 items through its
 * own MenuDataSource. replaceSourceKey points the factory at another location and invalidates the
 * current source, and onCleared cancels menuState's coroutine jobs.
 */
package app.dining

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.items.model.FilterItem
import app.items.model.School
import app.items.model.Section
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import app.main.provider.repository.OrganizationStore
import app.menu.model.Menu
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import menu.api.source.MenuDataSource
import menu.paging.MenuViewModel
import school.mapper.SchoolMapper

/**
 * Same school and section feeds as the selection screen, plus a paged menu list and a
 * chosen filter entry.
 */
class DiningViewModel(
    val repository: MenuViewModel,
    organizationRepository: OrganizationStore,
    private val mapper: SchoolMapper
) : NavigationViewModel() {

    /**
     * Passes on only models with an id above zero. A zero or negative id is dropped, so the school
     * LiveData keeps its last value.
     */
    private class PositiveOrgFlow(private val upstream: Flow<SchoolsModel>) :
        Flow<SchoolsModel> {
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            upstream.collect { value ->
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }

    @JvmField
    val school =
        MappedOrgFlow(PositiveOrgFlow(organizationRepository.selectedSchoolFlow)).asLiveData()

    private class PositiveCountFlow(private val upstream: Flow<SectionModel>) :
        Flow<SectionModel> {
        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            upstream.collect { value ->
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }

    @JvmField
    val section =
        MappedCountFlow(PositiveCountFlow(organizationRepository.selectedSectionFlow)).asLiveData()

    @JvmField
    val selection = MutableLiveData<Menu>()

    /**
     * var with a public MutableLiveData, because the handlers write selectedFilter straight from
     * the fragment.
     */
    var selectedFilter = MutableLiveData<FilterItem?>()

    val selectedFilterData: LiveData<FilterItem?> = selectedFilter

    private var filterList = MutableLiveData<ArrayList<FilterItem?>>()

    val filterListData: LiveData<ArrayList<FilterItem?>> = filterList

    @JvmField
    val pagedItems = repository.menuState.pagedList

    val status = repository.menuState.refreshStateLiveData

    private val resourceState = repository.menuState.resourceState

    @JvmField
    val summary = repository.dataSourceFactory.let {
        MenuDataSource(it.api, it.mapper, it.locationId)
    }.fetchPage(1, 20).resultFlow.asLiveData()

    override fun onCleared() {
        repository.menuState.clearCoroutineJobs()
    }

    fun updateFilters(filters: ArrayList<FilterItem>) {
        // Copies filters into a new list, so later changes to the caller's list do not alter the
        // posted value.
        filterList.value = ArrayList(filters)
    }

    // The chosen location applies to the next source, so the current one is dropped
    fun replaceSourceKey(locationId: Long?) {
        repository.dataSourceFactory.locationId = locationId
        // locationId is set before invalidate so that the recreated source reads the new id.
        repository.dataSourceFactory.invalidate()
    }

    /**
     * Inner so it can use the view model's mapper. Each upstream model is converted one for one.
     */
    private inner class MappedOrgFlow(private val upstream: Flow<SchoolsModel>) :
        Flow<School> {
        override suspend fun collect(collector: FlowCollector<School>) {
            upstream.collect { value ->
                collector.emit(mapper.toSchool(value))
            }
        }
    }

    private inner class MappedCountFlow(private val upstream: Flow<SectionModel>) :
        Flow<Section> {
        override suspend fun collect(collector: FlowCollector<Section>) {
            upstream.collect { value ->
                collector.emit(mapper.toSection(value))
            }
        }
    }

}
