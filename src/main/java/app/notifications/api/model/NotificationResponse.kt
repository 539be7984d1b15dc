/*
 * Gson model of one notification entry; any field missing from the JSON stays null.
 */
package app.notifications.api.model

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
        @SerializedName("message")
        val message: String? = null,

        @SerializedName("day")
        val day: String? = null,

        @SerializedName("month")
        val month: String? = null
)
