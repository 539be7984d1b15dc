/*
 * Loads news pages over the network and turns each into list items for the paging base class;
 * fetchPage builds a resource per page, and convertToListItems and getTotalCount read the NewsPage
 * it maps.
 */
package app.news.data.source

import app.network.bound.NetworkBoundResource
import app.news.api.NewsApiService
import app.news.api.models.NewsArticlesResponse
import app.news.domain.page.NewsPage
import app.news.domain.page.NewsPageMapper
import app.paging.BaseListDataSource
import com.branelor.app.news.provider.domain.models.NewsArticle
import retrofit2.Response

class NewsPagingSource(
    private val api: NewsApiService,
    private val mapper: NewsPageMapper,
    private val filterId: Long?
) : BaseListDataSource<NewsArticle, NewsPage, Any, NewsArticlesResponse>() {

    /**
     * Each call makes a new resource bound to this page, this page size and the filter fixed at
     * construction; cloud responses go through the mapper.
     */
    override fun fetchPage(page: Int, pageSize: Int): NetworkBoundResource<NewsPage, Any, NewsArticlesResponse> {
        return object : NetworkBoundResource<NewsPage, Any, NewsArticlesResponse>() {

            override suspend fun fetchFromCloud(): Response<NewsArticlesResponse> {
                return api.getArticles(filterId, page, pageSize)
            }

            override fun isOnline(): Boolean {
                return false
            }

            override fun mapCloud(cloud: NewsArticlesResponse): NewsPage {
                return mapper.toNewsPage(cloud)
            }

            /**
             * Any disk value maps to an empty NewsPage.
             */
            override fun mapDisk(disk: Any?): NewsPage {
                return NewsPage()
            }
        }
    }

    override fun convertToListItems(data: NewsPage): List<NewsArticle> {
        // Returns the mapped articles unchanged, in response order.
        return data.directory
    }

    /**
     * Reports the NewsPage totalCount field, which the mapper fills with its computed total count.
     */
    override fun getTotalCount(data: NewsPage): Int {
        return data.totalCount
    }
}
