/*
 * Declares the Retrofit endpoints for listing the groups under a parent organization, creating a
 * group for a device and deleting a group. Each call suspends and returns the raw Response, so
 * callers must check the HTTP status and the body themselves.
 */
package app.notificationgroups.api

import app.notificationgroups.body.EnableNotificationGroupRequestBody
import app.notificationgroups.body.NotificationsResponse
import app.notificationgroups.body.ToggleNotificationResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationGroupsApi {

    @GET("v1/p/{parent_organization_id}/groups.json")
    suspend fun getNotificationGroups(
            @Path("parent_organization_id") parentOrganizationId: Long?,
    ): Response<NotificationsResponse>

    @POST("v1/groups.json")
    suspend fun createNotificationGroup(
            @Query("device_id") deviceId: Long?,
            @Body group: EnableNotificationGroupRequestBody
    ): Response<ToggleNotificationResponse>

    /**
     * Retrofit rejects a null path value, so notificationGroupId must be non-null. A null deviceId
     * only drops the query parameter.
     */
    @DELETE("v1/groups/{notification_group_id}.json")
    suspend fun deleteNotificationGroup(
            @Path("notification_group_id") notificationGroupId: Long?,
            @Query("device_id") deviceId: Long?
    ): Response<ToggleNotificationResponse>
}
