/*
 * Top-level body of the articles call: the article list plus paging metadata.
 */
package app.news.api.models

import com.google.gson.annotations.SerializedName

data class NewsArticlesResponse(
    @SerializedName("articles")
    val articles: List<NewsArticleResponse>? = arrayListOf(),
    @SerializedName("meta")
    val meta: NewsArticlesMeta? = null
)
