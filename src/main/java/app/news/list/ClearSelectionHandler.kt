/*
 * Callback that clears the news screen's selected filter by setting it to null.
 */
package app.news.list

import com.branelor.app.news.NewsFragment

class ClearSelectionHandler(private val fragment: NewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.newsViewModel.selectedFilter.value = null
    }
}
