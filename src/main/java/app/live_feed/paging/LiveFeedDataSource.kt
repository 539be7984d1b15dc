/*
 * Pages the live feed from the API for one optional filter id. Each response page is mapped into a
 * LiveFeedList: its posts become the paged FeedItems, and its totalCount becomes the reported
 * total. The disk mapping always yields an empty LiveFeedList, so posts come only from the cloud
 * response.
 */
package app.live_feed.paging

import app.network.bound.NetworkBoundResource
import app.paging.BaseListDataSource
import app.home.combined.feed.model.FeedItem
import app.live_feed.model.LiveFeedMapper
import app.live_feed.model.data.LiveFeedList
import app.livefeed.api.LiveFeedApi
import app.livefeed.api.model.LiveFeedListResponse
import retrofit2.Response

class LiveFeedDataSource(
    private val api: LiveFeedApi,
    private val feedMapper: LiveFeedMapper,
    private val filterId: Long?,
) : BaseListDataSource<FeedItem, LiveFeedList, Any, LiveFeedListResponse>() {

    /**
     * Builds a one-shot resource for one page; the page and perPage values are sent unchanged
     * together with filterId.
     */
    override fun fetchPage(page: Int, perPage: Int): NetworkBoundResource<LiveFeedList, Any, LiveFeedListResponse> {
        return object : NetworkBoundResource<LiveFeedList, Any, LiveFeedListResponse>() {

            override fun mapCloud(data: LiveFeedListResponse): LiveFeedList {
                val items = feedMapper.toLiveFeedList(data?.liveFeed ?: listOf())
                var totalPages = 1
                data?.meta?.links?.last?.let {
                    // The page number after "page_no=", up to the next parameter; a link without
                    // one keeps 1.
                    totalPages = it.substringAfter("page_no=").substringBefore("&").toIntOrNull() ?: 1
                }
                // A page with fewer than 20 items counts only itself. A full page estimates the
                // page count times 20: a last link with page_no=5 gives 100, and one page gives
                // 20.
                val total = when {
                    items.isEmpty() || items.size < 20 -> items.size
                    else -> totalPages.takeIf { it > 1 }?.let { it * 20 } ?: 20
                }
                return LiveFeedList(items, totalPages, total)
            }

            override fun mapDisk(data: Any?): LiveFeedList {
                return LiveFeedList()
            }

            override fun isOnline(): Boolean = false

            /**
             * filterId is sent first, before page and perPage, and a null filterId is passed
             * through unchanged.
             */
            override suspend fun fetchFromCloud(): Response<LiveFeedListResponse> = api.fetchLiveFeeds(filterId,page, perPage)
        }
    }

    override fun convertToListItems(data: LiveFeedList): List<FeedItem> {
        return data.liveFeed
    }

    override fun getTotalCount(data: LiveFeedList): Int {
        return data.totalCount
    }
}
