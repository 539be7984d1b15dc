/*
 * Top-level registration response; missing keys leave isSuccess false and data null.
 */
package app.notifications.api.model2

import com.google.gson.annotations.SerializedName

data class NotificationsDeviceResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val data: NotificationsDeviceData? = null
)
