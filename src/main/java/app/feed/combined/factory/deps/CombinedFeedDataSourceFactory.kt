package app.feed.combined.factory.deps

import app.feed.combined.network.FeedStateHolder
import app.home.combined.feed.model.CombinedFeedList
import app.news.feed.api.CombinedFeedApi
import app.paging.BoundPagingFactory
import core.extensions.orZero
import app.home.combined.feed.model.FeedItem
import app.news.feed.api.dto.CombinedFeedListDTO

class CombinedFeedDataSourceFactory(
    val api: CombinedFeedApi,
    val mapper: FeedStateHolder
) : BoundPagingFactory<FeedItem, CombinedFeedList, Any, CombinedFeedListDTO>() {

    /**
     * Both ids are read only when a new source is created, so a change takes effect after the next
     * invalidate.
     */
    var sectionId: Long? = null
    var filterId: Long? = null

    /**
     * A null sectionId is passed through orZero before reaching the source, which needs a non-null
     * Long.
     */
    override fun createSource() =
        CombinedFeedDataSource(api, mapper, filterId, sectionId.orZero())
}
