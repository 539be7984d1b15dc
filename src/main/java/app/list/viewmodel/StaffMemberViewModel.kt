package app.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.paging.PagedList
import app.items.model.FilterItem
import app.items.model.School
import app.items.model.Section
import app.livefeed.LiveFeedListing
import app.main.provider.repository.OrganizationStore
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import school.mapper.SchoolMapper

/**
 * Exposes the selected school and section, filter state and the paged list from one
 * LiveFeedListing; the listing's coroutine jobs end when this model is cleared.
 */
class StaffMemberViewModel(
    private val repository: LiveFeedListing,
    organizationRepository: OrganizationStore,
    private val mapper: SchoolMapper
) : NavigationViewModel() {

    /**
     * Watches the currently selected school and passes a school through
     * if the id is greater than 0.
     */
    val school: LiveData<School> = organizationRepository.selectedSchoolFlow
        .filter { it.id > 0 }
        .map(mapper::toSchool)
        .asLiveData()

    /**
     * Like school, ids of 0 or below are dropped, so the LiveData keeps its last valid section
     * instead of emitting a placeholder.
     */
    val section: LiveData<Section> = organizationRepository.selectedSectionFlow
        .filter { it.id > 0 }
        .map(mapper::toSection)
        .asLiveData()

    val mutableFilterSelection = MutableLiveData<FilterItem>()
    val filterSelection: LiveData<FilterItem> = mutableFilterSelection
    val dataSourceFactory get() = repository

    val mutableFilters = MutableLiveData<ArrayList<FilterItem>>()
    val filters: LiveData<ArrayList<FilterItem>> = mutableFilters

    /**
     * [PagedList] of items.
     */

    val pagedList = repository.listing.pagedList

    /**
     * Comes from the listing's refresh state, so it reflects reloads rather than the initial load.
     */
    val networkState = repository.listing.refreshStateLiveData

    init {
        // The value is read but not kept
        repository.listing.resourceState
    }

    override fun onCleared() {
        // Cancels the listing's coroutine work so loads do not outlive the screen.
        repository.listing.clearCoroutineJobs.invoke()
    }
}
