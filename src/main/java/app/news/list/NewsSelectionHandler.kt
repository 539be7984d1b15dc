/*
 * Callback that stores the chosen filter item as the news screen's selected filter.
 */
package app.news.list

import app.items.model.FilterItem
import com.branelor.app.news.NewsFragment

class NewsSelectionHandler(private val fragment: NewsFragment) : (FilterItem) -> Unit {
    override fun invoke(item: FilterItem) {
        fragment.newsViewModel.selectedFilter.value = item
    }
}
