package app.news.data.source

import app.news.api.NewsApiService
import app.news.domain.page.NewsPageMapper
import app.paging.BaseListDataSource
import app.paging.BoundPagingFactory

class NewsDataSourceFactory(
    private val api: NewsApiService,
    private val mapper: NewsPageMapper
) : BoundPagingFactory() {

    var filterId: Long? = null

    /**
     * Each call builds a new source that captures the current filterId, so a changed filter only
     * applies to sources created after the change.
     */
    override fun createSource(): BaseListDataSource {
        return NewsPagingSource(api, mapper, filterId)
    }
}
