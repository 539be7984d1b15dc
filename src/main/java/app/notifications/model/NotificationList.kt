/*
 * Mapped page of notifications; the defaults are an empty list with both counts 1.
 */
package app.notifications.model

import app.error.ErrorState

data class NotificationList(
        val notifications: List<Notification> = emptyList(),
        val totalPages: Int = 1,
        val totalCount: Int = 1
) : ErrorState()
