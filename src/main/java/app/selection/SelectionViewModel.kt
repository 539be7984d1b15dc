package app.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.items.model.NamedEntity
import app.items.model.School
import app.items.model.Section
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import app.main.provider.repository.OrganizationStore
import app.staff.provider.data.StaffRepository
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import school.mapper.SchoolMapper

/**
 * Exposes the chosen school and section, the paged staff list and its refresh state, and
 * drives which filter the staff source loads.
 */
class SelectionViewModel(
    val repository: StaffRepository,
    organizationRepository: OrganizationStore,
    private val mapper: SchoolMapper
) : NavigationViewModel() {

    /**
     * Drops school values whose id is zero or negative, so only a real selection reaches the
     * mapper.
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

    /**
     * asLiveData collects only while observed, so the repository flow is not read with no
     * observer.
     */
    val school =
        MappedOrgFlow(PositiveOrgFlow(organizationRepository.selectedSchoolFlow)).asLiveData()

    /**
     * Same filter as for schools: a section with id of zero or less is never emitted.
     */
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


    val section =
        MappedCountFlow(PositiveCountFlow(organizationRepository.selectedSectionFlow)).asLiveData()

    val selectedItem = MutableLiveData<NamedEntity>()
    val filters = MutableLiveData<ArrayList<NamedEntity>>()

    val staffMembers = repository.listing.pagedList

    val status = repository.listing.refreshStateLiveData

    private val resourceState = repository.listing.resourceState

    /**
     * Empty selection or null LiveData value gives an empty array, never null.
     */
    fun filterItems(): Array<NamedEntity> {
        return filters.value?.toTypedArray() ?: arrayOf()
    }

    fun toggleSelection(item: NamedEntity?) {
        // Only an item already in filters can become selected; a null or unknown item sets null,
        // which clears the filter below.
        // Written only on a change: StaffFragment's selectedItem observer calls back here, and an
        // equal value dispatched it again without end (the load state it checks is posted).
        filterItems().firstOrNull() { it.id == item?.id }.let { if (it != selectedItem.value) selectedItem.value = it }
        val filterId = selectedItem.value?.id
        // filterId is written only when it changes, but refresh runs every time, so the same item
        // reloads.
        if (filterId != repository.pagingFactory.filterId) {
            repository.pagingFactory.filterId = filterId
        }
        repository.pagingFactory.invalidate()
    }

    /**
     * Cancels the listing's coroutine work when the view model is dropped.
     */
    override fun onCleared() {
        repository.listing.clearCoroutineJobs()
    }

    /**
     * Inner class because it uses the outer mapper; each value emitted upstream maps to exactly
     * one School.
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
