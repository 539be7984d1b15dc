/*
 * Builds the paged article feed from the data source factory and bundles it with load states and
 * control callbacks into one Listing.
 */
package app.news.data

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.news.data.source.NewsDataSourceFactory
import app.paging.Listing
import com.branelor.app.news.provider.domain.models.NewsArticle

class NewsRepository(val dataSourceFactory: NewsDataSourceFactory) {

    val data: Listing<NewsArticle>

    init {
        val backgroundExecutor = ArchTaskExecutor.getIOThreadExecutor()
        // Pages hold 20 items and placeholders are off, so the list grows only as pages arrive.
        val pagedListConfig = PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
        val livePagedList = LivePagedListBuilder(dataSourceFactory, pagedListConfig).setFetchExecutor(backgroundExecutor)
            .build()
        // switchMap follows whichever data source the factory currently holds, so these states
        // keep updating after an invalidate creates a new source.
        val initialState = dataSourceFactory.liveSource.switchMap {
            it.initialState
        }
        val refreshState = dataSourceFactory.liveSource.switchMap {
            it.refreshState
        }
        data = Listing(livePagedList, initialState, refreshState,
            { dataSourceFactory.cancelScope() }, { dataSourceFactory.retry() }, { dataSourceFactory.invalidate() })
    }
}
