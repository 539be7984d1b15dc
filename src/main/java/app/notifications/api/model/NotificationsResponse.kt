/*
 * Gson model of one notifications page: the entry list plus the meta block, each null when absent.
 */
package app.notifications.api.model

import app.staff.provider.models.StaffMetaResponse
import com.google.gson.annotations.SerializedName

class NotificationsResponse {
    @SerializedName("notifications")
    val notifications: List<NotificationResponse>? = null

    @SerializedName("meta")
    val meta: StaffMetaResponse? = null
}
