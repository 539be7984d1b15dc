/*
 * Builds a paged LiveData of feed items from the data source factory and packs it, with two
 * load-state streams and three control actions, into a Listing. Both state streams follow
 * whichever CombinedFeedDataSource the factory currently publishes through liveSource, switching
 * to that source's own state each time a new one appears. The later properties read fields of that
 * Listing, so combinedFeedResult has to be declared before them.
 */
package app.feed.combined.factory

import androidx.lifecycle.LiveData
import app.feed.combined.factory.deps.CombinedFeedDataSourceFactory
import app.home.combined.feed.model.FeedItem
import app.main.resource.Resource
import app.paging.Listing
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.feed.combined.factory.deps.CombinedFeedDataSource
import java.util.concurrent.Executor

class CombinedFeedRepository(val dataSourceFactory: CombinedFeedDataSourceFactory) {

    private val ioExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor()
    private val mainExecutor: Executor = ArchTaskExecutor.getMainThreadExecutor()

    val combinedFeedResult: Listing<FeedItem> = let {

        // Pages hold 20 items, the first load asks for 60, and Int.MAX_VALUE as the max size keeps
        // loaded pages from being dropped.
        val config = PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(false).setInitialLoadSizeHint(20 * 3).setMaxSize(Int.MAX_VALUE).build()

        // Pages are fetched on ioExecutor.
        val pagedListLiveData = LivePagedListBuilder(dataSourceFactory, config).setFetchExecutor(ioExecutor).build()

        // The cast throws if liveSource ever publishes anything other than a
        // CombinedFeedDataSource.
        val initialState: LiveData<Resource<Any>> =
            dataSourceFactory.liveSource.switchMap { FeedSwitchMapper(0).apply(it as CombinedFeedDataSource) }

        val refreshState: LiveData<Resource<Any>> =
            dataSourceFactory.liveSource.switchMap { FeedSwitchMapper(1).apply(it as CombinedFeedDataSource) }

        // The three actions map to cancelScope, retry and invalidate on the factory, in that
        // order.
        Listing(
            pagedListLiveData,
            initialState,
            refreshState,
            FeedRetryAction(0, this),
            FeedRetryAction(1, this),
            FeedRetryAction(2, this)
        )
    }

    val networkState = combinedFeedResult.refreshStateLiveData

    val initialState = combinedFeedResult.resourceState

}
