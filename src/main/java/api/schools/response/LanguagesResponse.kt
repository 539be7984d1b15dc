/*
 * Gson body of the languages call, wrapping a nullable list of entries.
 */
package api.schools.response

import com.google.gson.annotations.SerializedName

data class LanguagesResponse(
    @SerializedName("languages") val languages: List<LanguageResponse>? = null
)
