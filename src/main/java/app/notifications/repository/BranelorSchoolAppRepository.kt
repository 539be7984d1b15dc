/*
 * Keeps one local notification-device row under key 1 and exposes it as a flow that registers the
 * device with the server when needed. createDeviceIfNotCreated inserts a default row only when
 * none exists, and setSchoolNotificationsPhoneUUID calls it before writing the UUID and SKU. The
 * flow maps each stored row, calls the API when the row's state requires it, stores the returned
 * id and notification flag, then emits the re-read row.
 */
package app.notifications.repository

import app.main.resource.Resource.SuccessResource
import app.notification.entity.NotificationDeviceEntity
import app.notifications.api.model2.CreateNotificationsDeviceRequestBody
import app.notifications.api2.NotificationsDeviceService
import app.notifications.repository.model.NotificationDevice
import app.util.safeApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class BranelorSchoolAppRepository (
    private val schoolAppAPI: NotificationsDeviceService,
    private val schoolAppDao: NotificationDeviceRepository,
    private val mapper: NotificationDeviceMapper
) {

    /**
     * Inserts a default row (id 1, deviceId -1) only when none is stored, so an existing row keeps
     * its values; a null fcmToken is saved as an empty string. Returns whatever the DAO reads back
     * afterwards.
     */
    suspend fun createDeviceIfNotCreated(phoneUUID: String = "", sku: String = "", fcmToken: String? = null): NotificationDeviceEntity? {
        if (schoolAppDao.getCurrentDevice() == null) {
            schoolAppDao.saveDevice(
                NotificationDeviceEntity(
                    receiveNotifications = false,
                    phoneUUID = phoneUUID,
                    sku = sku,
                    syncWithServer = false,
                    fcmToken = fcmToken ?: ""
                )
            )
        }
        return schoolAppDao.getCurrentDevice()
    }



    suspend fun setSchoolNotificationsPhoneUUID(phoneUUID: String, sku: String) {
        createDeviceIfNotCreated(phoneUUID, sku)
        // The create call leaves an existing row untouched, so this update is what writes the new
        // UUID and SKU to row 1.
        schoolAppDao.updatePhoneUuidAndSku(phoneUUID, sku, 1L)
    }

    val schoolNotificationDevice: Flow<NotificationDevice?> = flow {
        schoolAppDao.observeDevice(1L).collect { deviceRoom ->
            if (deviceRoom == null) {
                // A missing row is still passed to the mapper and emitted, so collectors see the
                // mapper's result for null.
                emit(mapper.toNotificationDevice(deviceRoom))
                return@collect
            }

            val device = mapper.toNotificationDevice(deviceRoom)

            // Skips the network only when a server id exists and either sync is off or a phone
            // UUID is set. For example, deviceId -1 always registers, and deviceId 7 with sync on
            // and a blank UUID registers again.
            if(!device.syncWithServer || device.phoneUUID.isNullOrBlank() == false){
                if(device.deviceId != -1L) {
                    emit(device)
                    return@collect
                }
            }
            // Register the device with the server and store the settings it returns
            val result = safeApiCall {
                // The uuid sent is the SKU followed by the phone UUID, so "S1" and "P9" give
                // "S1P9".
                schoolAppAPI.registerDevice(
                    sku = deviceRoom.sku.orEmpty(),
                    body = CreateNotificationsDeviceRequestBody(
                        token = device.fcmToken,
                        uuid = device.sku + device.phoneUUID
                    )
                )
            }

            // On any failed call the local device is emitted unchanged and nothing is written.
            if (result !is SuccessResource) {
                emit(device)
                return@collect
            }

            // Missing response fields fall back to deviceId -1 and notifications off.
            val registered = NotificationDevice(
                deviceId = result.data?.data?.id ?: -1L,
                receiveNotifications = result.data?.data?.enableNotifications ?: false
            )

            schoolAppDao.updateNotificationSettings(registered.deviceId, registered.receiveNotifications, registered.id)

            // Emits the row as re-read after the update, not the object built above.
            emit(mapper.toNotificationDevice(schoolAppDao.getCurrentDevice()))
        }
    }
}
