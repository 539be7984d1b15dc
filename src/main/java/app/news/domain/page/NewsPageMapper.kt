/*
 * Turns a news API response into a NewsPage: copies each article with defaults for missing fields,
 * then estimates the total count from the last pagination link.
 */
package app.news.domain.page

import app.news.api.models.NewsArticlesResponse
import com.branelor.app.news.provider.domain.models.NewsArticle

class NewsPageMapper {

    fun toNewsPage(response: NewsArticlesResponse?): NewsPage {
        val directory = ArrayList<NewsArticle>()
        // Null fields become 0, empty strings or an empty list; a null response or article list
        // gives an empty page.
        response?.articles?.map { item ->
            directory.add(
                NewsArticle(
                    item.id ?: 0L,
                    item.title ?: "",
                    item.content ?: "",
                    item.content_text ?: "",
                    item.time_ago ?: "",
                    item.author ?: "",
                    item.author_avatar ?: "",
                    item.cover_image ?: "",
                    item.link ?: "",
                    item.gallery_images ?: ArrayList()
                )
            )
        }

        // Reads the page number in the pagination link that follows "page_no="
        var lastPage = 1
        val link = response?.meta?.links?.last
        if (link != null) {
            lastPage = link.substringAfter("page_no=").substringBefore("&").toIntOrNull() ?: 1
        }

        // Fewer than 20 items makes their count the total; otherwise the total is 20 times the
        // last page, so last page 5 gives 100, and a last page of 1 gives 20.
        val totalCount = if (directory.size < 20) {
            directory.size
        } else {
            lastPage.takeIf { it > 1 }?.let { 20 * it } ?: 20
        }
        val page = lastPage.takeIf { directory.isNotEmpty() } ?: 1
        return NewsPage(directory, page, totalCount)
    }
}
