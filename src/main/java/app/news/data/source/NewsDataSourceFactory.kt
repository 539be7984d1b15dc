/*
 * Creates news paging sources that share one API service and one mapper.
 */
package app.news.data.source

import app.news.api.NewsApiService
import app.news.domain.page.NewsPageMapper
import app.paging.BaseListDataSource
import app.paging.BoundPagingFactory
import app.news.api.models.NewsArticlesResponse
import app.news.domain.page.NewsPage
import com.branelor.app.news.provider.domain.models.NewsArticle

class NewsDataSourceFactory(
    private val api: NewsApiService,
    private val mapper: NewsPageMapper
) : BoundPagingFactory<NewsArticle, NewsPage, Any, NewsArticlesResponse>() {

    /**
     * Read on each createSource call, so a new value reaches only sources created afterwards; null
     * is passed through as it is.
     */
    var filterId: Long? = null

    override fun createSource(): BaseListDataSource<NewsArticle, NewsPage, Any, NewsArticlesResponse> {
        return NewsPagingSource(api, mapper, filterId)
    }
}
