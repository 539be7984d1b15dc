/*
 * Declares the Retrofit call for one page of notifications; Retrofit leaves out a query parameter
 * whose value is null.
 */
package app.notifications.api

import app.notifications.api.model.NotificationsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationsApi {

    @GET("v2/s/[section_id]/notifications.json")
    suspend fun fetchNotifications(
            @Query("page_no") page: Int?,
            @Query("page_size") itemsPerPage: Int?
    ): Response<NotificationsResponse>

}
