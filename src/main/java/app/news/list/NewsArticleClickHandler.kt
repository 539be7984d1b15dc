/*
 * Row click callback that asks the adapter's view model to navigate to the tapped article's
 * details.
 */
package app.news.list

import com.branelor.app.news.provider.domain.models.NewsArticle

class NewsArticleClickHandler(private val adapter: NewsAdapter) : (NewsArticle) -> Unit {
    override fun invoke(article: NewsArticle) {
        adapter.newsViewModel.navigate(NewsToDetailsAction(article))
    }
}
