/*
 * Carries the group name that is sent when a group is created.
 */
package app.notificationgroups.body

import com.google.gson.annotations.SerializedName

data class NotificationGroupRequestBody(
        @SerializedName("name")
        val name: String? = null,
)
