/*
 * Room row for the notification device; id defaults to 1, the key the repository reads, and
 * deviceId -1 means no server id yet.
 */
package app.notification.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NotificationDeviceEntity(
    @PrimaryKey val id: Long = 1L,
    val deviceId: Long = -1L,
    val receiveNotifications: Boolean = false,
    val phoneUUID: String? = "",
    val sku: String? = "",
    val fcmToken: String = "",
    val syncWithServer: Boolean = false
)
