/*
 * Gson model that wraps one folder under the folder key.
 */
package app.documents.remote.model

import com.google.gson.annotations.SerializedName

data class SingleFolderResponse(
    @SerializedName("folder")
    val folder: FolderResponse? = null
)
