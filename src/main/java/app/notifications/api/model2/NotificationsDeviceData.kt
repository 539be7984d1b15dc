package app.notifications.api.model2

class NotificationsDeviceData {
    @d.d.d.w.b("id")
    private var id: Long? = null

    @d.d.d.w.b("isEnable_notifications")
    private var enableNotifications: Boolean? = null

    // Hashing this type is not supported
    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
