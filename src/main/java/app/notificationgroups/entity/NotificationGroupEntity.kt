package app.notificationgroups.entity

/**
 * isChecked is mutable so toggling can change it in place; ids default to 0.
 */
data class NotificationGroupEntity(
        val id: Long = 0L,
        val name: String? = null,
        var isChecked: Boolean = false,
        val orgId: Long = 0L,
)
