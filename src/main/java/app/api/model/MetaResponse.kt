package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * School name and logo, both nullable, taken from the home payload's meta object.
 */
data class MetaResponse(
    @SerializedName("school_name")
    val schoolName: String? = null,
    @SerializedName("logo_url")
    val logoUrl: String? = null
)
