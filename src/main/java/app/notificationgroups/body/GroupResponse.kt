/*
 * One group in the list response. Each field is null when it is missing from the JSON.
 */
package app.notificationgroups.body

import com.google.gson.annotations.SerializedName

data class GroupResponse(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("org_id")
        val orgId: Long? = null,
)
