/*
 * Retrofit API for registering a notifications device: a suspending POST with sku as a query
 * parameter, returning the Response wrapper so callers can inspect HTTP status.
 */
package app.notifications.api2

import app.notifications.api.model2.CreateNotificationsDeviceRequestBody
import app.notifications.api.model2.NotificationsDeviceResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response

interface NotificationsDeviceService {
    @POST("v1/devices.json")
    suspend fun registerDevice(
        @Query("sku") sku: String,
        @Body body: CreateNotificationsDeviceRequestBody
    ): Response<NotificationsDeviceResponse>
}
