package app.notifications.api2

import app.notifications.api.model2.CreateNotificationsDeviceRequestBody
import app.notifications.api.model2.NotificationsDeviceResponse
import o.g0.a
import o.g0.o_2
import o.g0.t
import o.z

interface NotificationsDeviceService {
    /**
     * Posts to a relative path, so it is resolved against the client's base URL.
     */
    @o_2("v1/devices.json")
    suspend fun registerDevice(
        @t("sku") sku: String,
        @a body: CreateNotificationsDeviceRequestBody
    ): z<NotificationsDeviceResponse>
}
