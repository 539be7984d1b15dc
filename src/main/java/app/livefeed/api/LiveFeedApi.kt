/*
 * Declares the Retrofit call that fetches one page of live feeds as a raw Response.
 */
package app.livefeed.api

import app.livefeed.api.model.LiveFeedListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveFeedApi {

    /**
     * A null filter is left out of the query string.
     */
    @GET("v2/s/[section_id]/live_feeds.json")
    suspend fun fetchLiveFeeds(
        @Query("filter_id") filter: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<LiveFeedListResponse>
}
