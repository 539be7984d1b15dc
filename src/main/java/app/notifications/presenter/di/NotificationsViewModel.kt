/*
 * Holds notifications screen state: the selected school and section from the organization store,
 * mapped for the UI, plus a paged notification list and refresh status from the repository's
 * listing. The listing is read once at construction, and onCleared cancels its coroutine jobs.
 */
package app.notifications.presenter.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.main.resource.Resource
import fragment.NavigationViewModel
import app.notifications.model.Notification
import app.notifications.NotificationsRepository
import app.main.provider.repository.OrganizationStore
import school.mapper.SchoolMapper
import app.items.model.School
import app.items.model.Section
import androidx.paging.PagedList
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class NotificationsViewModel(
    private val repository: NotificationsRepository,
    organizationRepository: OrganizationStore,
    private val mapper: SchoolMapper
) : NavigationViewModel() {

    /**
     * Ids of zero or below are dropped, so school emits only once a real selection exists;
     * asLiveData collects the flow while the LiveData is observed.
     */
    val school: LiveData<School> = organizationRepository.selectedSchoolFlow
        .filter { it.id > 0 }
        .map { mapper.toSchool(it) }
        .asLiveData()

    /**
     * Same rule for the section: only positive ids are mapped to a Section.
     */
    val section: LiveData<Section> = organizationRepository.selectedSectionFlow
        .filter { it.id > 0 }
        .map { mapper.toSection(it) }
        .asLiveData()

    private val listing = repository.listing
    val pagedNotifications: LiveData<PagedList<Notification>> = listing.pagedList
    val status: LiveData<Resource<Any>> = listing.refreshStateLiveData
    private val resourceState = listing.resourceState

    override fun onCleared() {
        listing.clearCoroutineJobs()
    }

    /**
     * Only calls refresh on the listing; nothing here removes items directly.
     */
    fun clearNotifications() {
        listing.refresh()
    }
}
