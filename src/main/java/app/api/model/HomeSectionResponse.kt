/*
 * Top-level home JSON object, pairing the home content with school metadata.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * A missing meta key yields an empty MetaResponse rather than null.
 */
data class HomeSectionResponse(
    @SerializedName("home")
    val home: HomeContent? = null,
    @SerializedName("meta")
    val meta: MetaResponse = MetaResponse()
)
