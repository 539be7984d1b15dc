/*
 * Declares the Retrofit endpoint that loads one page of events. Retrofit leaves out any null query
 * value, so a null filterId or date is not sent.
 */
package app.events.api

import app.events.api.model.EventsListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EventsApi {

    @GET("v2/s/[section_id]/events.json")
    suspend fun fetchEvents(
        @Query("filter_id") filterId: Long?,
        @Query("date") date: String?,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): Response<EventsListResponse>

}
