/*
 * Retrofit request for one combined feed page: the section id fills the path, and any null filter,
 * page number or page size is left out of the query.
 */
package app.news.feed.api

import app.news.feed.api.dto.CombinedFeedListDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response

interface CombinedFeedApi {

    @GET("v2/s/{section_id}/combined_feeds.json")
    suspend fun fetchCombinedFeed(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filterId: Long?,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<CombinedFeedListDTO>

}
