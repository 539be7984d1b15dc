/*
 * Declares the Retrofit call that fetches one page of athletics scores and schedules, filtered by
 * ids and an optional date.
 */
package app.athletics.api

import app.athletics.response.AthleticsScheduleResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ScoresScheduleApi {
    /**
     * Retrofit leaves a query parameter out of the request when its argument is null.
     */
    @GET("v2/s/[section_id]/scores_schedules.json")
    suspend fun fetchScoresSchedules(
        @Query("filter_id") filterIds: String,
        @Query("date") date: String?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<AthleticsScheduleResponse>
}
