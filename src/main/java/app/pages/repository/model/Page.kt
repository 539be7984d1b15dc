/*
 * A named page with content, deserialized by Gson; each field defaults to an empty string.
 */
package app.pages.repository.model

import com.google.gson.annotations.SerializedName

data class Page(
        @SerializedName("name")
        val name: String = "",

        @SerializedName("content")
        val content: String = ""
)
