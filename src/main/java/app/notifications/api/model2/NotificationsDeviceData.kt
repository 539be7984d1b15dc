/*
 * Gson target for the device record inside a registration response; both fields stay null when the
 * JSON omits them.
 */
package app.notifications.api.model2

import com.google.gson.annotations.SerializedName

class NotificationsDeviceData {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("isEnable_notifications")
    var enableNotifications: Boolean? = null

    // The identity hash, matching the identity equality
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
