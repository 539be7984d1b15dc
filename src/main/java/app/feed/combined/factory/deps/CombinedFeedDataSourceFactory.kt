package app.feed.combined.factory.deps

import app.feed.combined.network.FeedStateHolder
import app.home.combined.feed.model.CombinedFeedList
import app.news.feed.api.CombinedFeedApi
import app.paging.BoundPagingFactory
import core.extensions.orZero

class CombinedFeedDataSourceFactory(
    val api: CombinedFeedApi,
    val mapper: FeedStateHolder
) : BoundPagingFactory<CombinedFeedList>() {

    /**
     * Both ids are read only when a new source is created, so a change takes effect after the next
     * invalidate.
     */
    var sectionId: Long? = null
    var filterId: Long? = null

    /**
     * A null sectionId is passed through a.l0 before reaching the source, which needs a non-null
     * Long.
     */
    override fun createSource() =
        CombinedFeedDataSource(api, mapper, filterId, sectionId.orZero())
}
