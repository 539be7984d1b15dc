/*
 * Wraps the group payload under a "group" key for the create call.
 */
package app.notificationgroups.body

import com.google.gson.annotations.SerializedName

data class EnableNotificationGroupRequestBody(
        @SerializedName("group")
        val group: NotificationGroupRequestBody?,
)
