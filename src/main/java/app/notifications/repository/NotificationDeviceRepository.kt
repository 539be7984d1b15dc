/*
 * A Room DAO over NotificationDeviceEntity that treats the row with id 1 as the current device.
 */
package app.notifications.repository

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.notification.entity.NotificationDeviceEntity
import kotlinx.coroutines.flow.Flow

interface NotificationDeviceRepository {
    /**
     * Returns null while no row with id 1 exists.
     */
    @Query("SELECT * FROM NotificationDeviceEntity WHERE id = 1")
    suspend fun getCurrentDevice(): NotificationDeviceEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveDevice(device: NotificationDeviceEntity)

    /**
     * Only the named columns change; an id with no row updates nothing.
     */
    @Query("UPDATE NotificationDeviceEntity SET phoneUUID = :phoneUUID, sku = :sku WHERE id = :id")
    suspend fun updatePhoneUuidAndSku(phoneUUID: String, sku: String, id: Long)

    /**
     * The Flow emits again whenever the table changes, and emits null while the row is absent.
     */
    @Query("SELECT * FROM NotificationDeviceEntity WHERE id = :id")
    fun observeDevice(id: Long): Flow<NotificationDeviceEntity?>

    @Query("UPDATE NotificationDeviceEntity SET deviceId = :deviceId, receiveNotifications = :receive WHERE id = :id")
    suspend fun updateNotificationSettings(deviceId: Long, receive: Boolean, id: Long)
}
