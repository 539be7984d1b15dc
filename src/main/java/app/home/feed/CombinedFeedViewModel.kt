package app.home.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.events.model.Event
import app.feed.model.CombinedFeed
import app.feed.model.FeedResponse
import app.home.data.FeedSources
import app.home.data.HomeFeedRepository
import app.items.model.School
import app.main.provider.repository.OrganizationStore
import app.main.resource.Resource
import app.menu.model.Menu
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import school.mapper.SchoolMapper

/**
 * The home screen's model: the selected school, and the home feed, loaded again on each refresh
 * signal; the fragment and the layout share the events, feed and menu it shows.
 */
class CombinedFeedViewModel(
    sources: FeedSources,
    organizationRepository: OrganizationStore,
    mapper: SchoolMapper
) : NavigationViewModel() {

    /**
     * Built once per view model; every refresh reuses its resultFlow.
     */
    private val repository = HomeFeedRepository(sources)

    /**
     * Ids of 0 or below are dropped, so school keeps its last positive value and stays empty until
     * one arrives.
     */
    @JvmField
    val school: LiveData<School> = organizationRepository.selectedSchoolFlow
        .filter { it.id > 0 }
        .map(mapper::toSchool)
        .asLiveData()

    val refreshSignal = MutableLiveData<Unit>()

    /**
     * Nothing loads until refreshSignal is set. Each new value drops the previous collection and
     * starts a fresh one from resultFlow.
     */
    val feedResource: LiveData<Resource<FeedResponse>> = refreshSignal.switchMap { repository.resultFlow.asLiveData() }

    @JvmField
    val feed = MutableLiveData<List<CombinedFeed>>()

    @JvmField
    val events = MutableLiveData<List<Event>>()

    @JvmField
    val menu = MutableLiveData<Menu>()
}
