package app.home.data

import app.api.model.HomeSectionResponse
import app.feed.model.CombinedFeed
import app.network.bound.NetworkBoundResource

/**
 * Loads the home feed through NetworkBoundResource; cloud and disk responses share one type and
 * are mapped by the same mapper.
 */
class HomeFeedRepository(
    private val sources: FeedSources,
) : NetworkBoundResource<HomeSectionResponse, HomeSectionResponse, List<CombinedFeed>>() {

    override fun isOnline(): Boolean = false

    /**
     * Goes to the network through the shared SchoolApi held in sources.
     */
    override suspend fun fetchFromCloud(): HomeSectionResponse = sources.cloudDataSource.fetchHome()

    override fun mapCloud(cloud: HomeSectionResponse): List<CombinedFeed> = sources.mapper.map(cloud)

    override fun mapDisk(disk: HomeSectionResponse): List<CombinedFeed> = sources.mapper.map(disk)
}
