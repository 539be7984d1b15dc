/*
 * Describes one notification group of an organisation, passing id and name on to NamedEntity.
 */
package app.settings.ui.notification

import app.items.model.NamedEntity
import core.extensions.orZero

data class Notification(
    val notificationId: Long? = 0L,
    val notificationName: String,
    val orgId: Long
) : NamedEntity(notificationId.orZero(), notificationName)
