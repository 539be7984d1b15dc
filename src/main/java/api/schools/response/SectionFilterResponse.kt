/*
 * Gson model of a section filter with an id, a name and a position, all nullable.
 */
package api.schools.response

import com.google.gson.annotations.SerializedName

data class SectionFilterResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("position") val position: Int? = null
)
