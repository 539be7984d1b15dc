/*
 * Notification device state; the default id 1 is the row the repository reads as current.
 */
package app.notifications.repository.model

data class NotificationDevice(
    val id: Long = 1L,
    val deviceId: Long = -1L,
    val receiveNotifications: Boolean = false,
    val phoneUUID: String? = "",
    val syncWithServer: Boolean = false,
    val fcmToken: String = "",
    val sku: String? = "",
)
