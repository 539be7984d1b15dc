/*
 * Maps models to Notification values; a null list yields an empty list, and a null name an empty
 * string.
 */
package app.settings.ui.notification

import app.settings.mapper.model.NotificationModel

class NotificationMapper {
    fun toNotifications(list: List<NotificationModel>?): List<Notification> =
        list?.map {
            Notification(
                it.id,
                it.name.orEmpty(),
                it.orgId
            )
        }.orEmpty()
}
