package app.notifications.api.model2

import d.d.d.w.b

/**
 * Defaults to an unsuccessful response with no data when fields are absent.
 */
data class NotificationsDeviceResponse(
    @b("success")
    val isSuccess: Boolean = false,
    @b("data")
    val data: NotificationsDeviceData? = null
)
