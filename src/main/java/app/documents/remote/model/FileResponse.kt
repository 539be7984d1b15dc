/*
 * Gson model of one file. Every field is optional, the size arrives as a string, and folder_id is
 * untyped, so it holds whatever JSON type Gson reads.
 */
package app.documents.remote.model

import com.google.gson.annotations.SerializedName

data class FileResponse(
    @SerializedName("file_extension") val fileExtension: String? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("file_size") val fileSize: String? = null,
    @SerializedName("folder_id") val folderId: Any? = null,
    @SerializedName("short_url") val shortUrl: String? = null,
    @SerializedName("url") val url: String? = null
)
