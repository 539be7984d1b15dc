package app.live_feed.paging

import app.paging.BoundPagingFactory
import app.live_feed.model.LiveFeedMapper
import app.livefeed.api.LiveFeedApi
import app.home.combined.feed.model.FeedItem
import app.live_feed.model.data.LiveFeedList
import app.livefeed.api.model.LiveFeedListResponse

/**
 * Creates a LiveFeedDataSource per invalidation; each source keeps the filterId that was set when
 * it was created.
 */
class LiveFeedDataSourceFactory(
    private val api: LiveFeedApi,
    private val feedMapper: LiveFeedMapper
) : BoundPagingFactory<FeedItem, LiveFeedList, Any, LiveFeedListResponse>() {

    /**
     * Read only in createSource, so a change applies to sources created after it, not to the
     * current one.
     */
    var filterId: Long? = null

    override fun createSource() = LiveFeedDataSource(
        api = api,
        feedMapper = feedMapper,
        filterId = filterId
    )
}
