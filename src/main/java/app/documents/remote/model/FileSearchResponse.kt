/*
 * Gson model of a search reply, with the matched files under results.
 */
package app.documents.remote.model

import com.google.gson.annotations.SerializedName

data class FileSearchResponse(
    @SerializedName("results")
    val results: List<FileResponse>? = null
)
