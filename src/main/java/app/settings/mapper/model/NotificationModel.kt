/*
 * Group value sent to collectors; because every field has a default, NotificationModel() builds a
 * blank group.
 */
package app.settings.mapper.model

data class NotificationModel(
    val id: Long = 0,
    val name: String = "",
    val isChecked: Boolean = false,
    val orgId: Long = 0,
)
