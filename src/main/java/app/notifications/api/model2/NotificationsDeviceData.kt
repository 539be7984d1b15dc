package app.notifications.api.model2

import com.google.gson.annotations.SerializedName

class NotificationsDeviceData {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("isEnable_notifications")
    var enableNotifications: Boolean? = null

    // Hashing this type is not supported
    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
