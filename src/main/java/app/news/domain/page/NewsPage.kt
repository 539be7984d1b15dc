package app.news.domain.page

import com.branelor.app.news.provider.domain.models.NewsArticle

/**
 * The page parameter is not stored as a property, so only directory and totalCount can be read back.
 */
class NewsPage(
    val directory: List<NewsArticle> = emptyList(),
    page: Int = 0,
    val totalCount: Int = 1
)
