/*
 * Declares a Retrofit suspend call for one page of news articles; any null query argument is left
 * out of the request.
 */
package app.news.api

import app.news.api.models.NewsArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsApiService {

    @GET("v2/s/[section_id]/articles.json")
    suspend fun getArticles(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<NewsArticlesResponse>
}
