/*
 * Holds one document file that Gson reads from the url, file_name, file_size and file_extension
 * keys, each defaulting to an empty string. Icon is set separately.
 */
package com.branelor.app.documents.provider.domain.models

import androidx.annotation.Keep
import app.documents.model.DocumentItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DocumentsFile(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("file_name")
    val fileName: String = "",
    @SerializedName("file_size")
    val fileSize: String = "",
    @SerializedName("file_extension")
    val fileExtension: String = ""
) : DocumentItem(), Serializable {
    var icon: Int = 0
}
