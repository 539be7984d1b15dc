package app.feed.combined.presenter.di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.feed.combined.factory.CombinedFeedRepository
import app.items.model.NamedEntity
import app.main.provider.repository.OrganizationStore
import school.mapper.SchoolMapper
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Provides the combined feed of the selected school and keeps track of the selected item.
 */
class CombinedFeedViewModel(
        val repository: CombinedFeedRepository,
        organizationRepository : OrganizationStore,
        private val mapper: SchoolMapper
) : NavigationViewModel() {

    /**
     * Schools with a non-positive id are dropped, so no school is emitted until a real one is
     * selected.
     */
    @JvmField
    val school = organizationRepository.selectedSchoolFlow
            .filter { it.id > 0 }
            .map { mapper.toSchool(it) }
            .asLiveData()

    val selectedItem = MutableLiveData<NamedEntity?>()
    val itemsList = MutableLiveData<List<NamedEntity>>()
    val feedItems = repository.combinedFeedResult.pagedList
    val refreshState = repository.networkState

    override fun onCleared() {
        repository.combinedFeedResult.retry()
    }

    /**
     * @return the most recently acquired list of items
     */
    fun getCurrentItems() : Array<NamedEntity> {
        // Returns an empty array while no list has been posted.
        return itemsList.value?.toTypedArray() ?: arrayOf()
    }

    /**
     * Marks an item as selected and reloads the data.
     *
     * @param item the item to be selected
     */
    fun selectItem(item: NamedEntity?) {
        // Stays null when the item is null or not in the current list, which clears the selection.
        var actualItem: NamedEntity? = null
        for (candidate in getCurrentItems()) {
            if (item != null && candidate.id == item.id) {
                actualItem = candidate
                break
            }
        }
        // Written only on a change: CombinedFeedFragment's selectedItem observer calls back here,
        // and an equal value dispatched it again without end.
        if (actualItem != selectedItem.value) selectedItem.value = actualItem
        val factory = repository.dataSourceFactory
        val newFilterId = selectedItem.value?.id

        // The filter id is only written on change, but the data source is invalidated every time,
        // so reselecting still reloads.
        if (newFilterId != factory.filterId) {
            factory.filterId = newFilterId
        }

        factory.invalidate()
    }
}
