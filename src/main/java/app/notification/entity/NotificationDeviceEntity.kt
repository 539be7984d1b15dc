package app.notification.entity

/**
 * id defaults to 1, the same fixed id the repository observes and registers, so one row stands for
 * this device.
 */
data class NotificationDeviceEntity(
    val id: Long = 1L,
    val deviceId: Long = -1L,
    val receiveNotifications: Boolean = false,
    val phoneUUID: String? = "",
    val sku: String? = "",
    val fcmToken: String = "",
    val syncWithServer: Boolean = false
)
