/*
 * Gson model of a section's links object, holding a nullable forms string.
 */
package api.schools.response

import com.google.gson.annotations.SerializedName

data class FormsResponse(
    @SerializedName("forms") var forms: String? = null
)
