/*
 * Gson model of the root listing; a list that is absent stays null.
 */
package app.documents.remote.model

import com.google.gson.annotations.SerializedName

data class RootFolderResponse(
    @SerializedName("assets")
    val assets: List<FileResponse>? = null,
    @SerializedName("folders")
    val folders: List<FolderResponse>? = null
)
