/*
 * Gson request body for registering a device for notifications; platform defaults to "Android".
 */
package app.notifications.api.model2

import com.google.gson.annotations.SerializedName

data class CreateNotificationsDeviceRequestBody(
    @SerializedName("token")
    val token: String = "",
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("platform")
    val platform: String = "Android"
)
