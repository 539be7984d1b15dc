/*
 * Supplies the home feed to the network-bound base class: fetchFromCloud calls the school API's
 * home endpoint, and both cloud and disk responses go through one mapper into a FeedResponse. The
 * disk response may be null.
 */
package app.home.data

import app.api.model.HomeSectionResponse
import app.feed.model.FeedResponse
import app.network.bound.NetworkBoundResource
import retrofit2.Response

class HomeFeedRepository(
    private val sources: FeedSources,
) : NetworkBoundResource<FeedResponse, HomeSectionResponse, HomeSectionResponse>() {

    override fun isOnline(): Boolean = false

    override suspend fun fetchFromCloud(): Response<HomeSectionResponse> = sources.cloudDataSource.fetchHome()

    override fun mapCloud(cloud: HomeSectionResponse): FeedResponse = sources.mapper.map(cloud)

    override fun mapDisk(disk: HomeSectionResponse?): FeedResponse = sources.mapper.map(disk)
}
