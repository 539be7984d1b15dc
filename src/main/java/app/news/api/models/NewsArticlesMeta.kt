/*
 * Wraps the paging links Gson reads from the response's meta object.
 */
package app.news.api.models

import app.staff.provider.models.PageLinks
import com.google.gson.annotations.SerializedName

data class NewsArticlesMeta(
    @SerializedName("links")
    var links: PageLinks?
)
