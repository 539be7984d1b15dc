package app.notifications.api.model2

import d.d.d.w.b

/**
 * Every field has a default, and platform is always sent as "Android" unless set.
 */
data class CreateNotificationsDeviceRequestBody(
    @b("token")
    val token: String = "",
    @b("uuid")
    val uuid: String = "",
    @b("platform")
    val platform: String = "Android"
)
