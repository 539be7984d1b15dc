/*
 * Copies each field of a stored NotificationDeviceEntity into a NotificationDevice in the same
 * order; the nullable overload maps null to null.
 */
package app.notifications.repository

import app.notification.entity.NotificationDeviceEntity
import app.notifications.repository.model.NotificationDevice

class NotificationDeviceMapper {
    fun toNotificationDevice(entity: NotificationDeviceEntity) = NotificationDevice(
        entity.id, entity.deviceId, entity.receiveNotifications, entity.phoneUUID,
        entity.syncWithServer, entity.fcmToken, entity.sku
    )

    /**
     * Needed because the nullable and non-null entity parameters share one JVM signature.
     */
    @JvmName("toNullableNotificationDevice")
    fun toNotificationDevice(entity: NotificationDeviceEntity?): NotificationDevice? = entity?.let { toNotificationDevice(it) }
}
