/*
 * Result of the create and delete calls, read from the "success" key.
 */
package app.notificationgroups.body

import com.google.gson.annotations.SerializedName

data class ToggleNotificationResponse(
        @SerializedName("success")
        val isSuccess: Boolean? = false
)
