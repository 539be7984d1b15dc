/*
 * Top-level list response. groups stays null when its key is absent.
 */
package app.notificationgroups.body

import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("groups")
    val groups: List<GroupResponse>? = null,
)
