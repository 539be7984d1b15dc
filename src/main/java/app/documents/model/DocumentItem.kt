/*
 * Serializable base carrying an id and three position flags.
 */
package app.documents.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps id to the JSON key "id".
 */
abstract class DocumentItem(
    @SerializedName("id")
    var id: Long = 0,
    var childFile: Boolean = false,
    var parentFolder: Boolean = false,
    var rootDirectory: Boolean = false
) : Serializable
