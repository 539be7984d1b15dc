package app.pages.repository.remote

import app.pages.repository.model.Page
import com.google.gson.annotations.SerializedName

/**
 * Pages is nullable because the response may omit it; mapCloud maps null to empty.
 */
data class PagesResponse(
        @SerializedName("pages")
        val pages: List<Page>? = null
)
