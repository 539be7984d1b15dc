/*
 * Gson model pairing a language name with its code, both nullable.
 */
package api.schools.response

import com.google.gson.annotations.SerializedName

data class LanguageResponse(
    @SerializedName("language") val language: String? = null,
    @SerializedName("code") val code: String? = null
)
