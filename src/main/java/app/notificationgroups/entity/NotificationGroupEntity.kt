/*
 * Room row for one notification group, keyed by id. isChecked is its only mutable field.
 */
package app.notificationgroups.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NotificationGroupEntity(
        @PrimaryKey val id: Long = 0L,
        val name: String? = null,
        var isChecked: Boolean = false,
        val orgId: Long = 0L,
)
