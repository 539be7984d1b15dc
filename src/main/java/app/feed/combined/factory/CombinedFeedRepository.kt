package app.feed.combined.factory

import androidx.lifecycle.LiveData
import app.feed.combined.factory.deps.CombinedFeedDataSourceFactory
import app.home.combined.feed.model.FeedItem
import app.main.resource.Resource
import app.paging.Listing
import h.h.b.e
import h.s.f
import h.s.i
import java.util.concurrent.Executor

class CombinedFeedRepository(val dataSourceFactory: CombinedFeedDataSourceFactory) {

    private val executor: Executor = h.c.a.a.a.e
    private val backgroundExecutor: Executor = h.c.a.a.a.d

    val combinedFeedResult: Listing<FeedItem> = let {

        // Page size 20, no placeholders, initial load of 60 items (three pages), no maximum size.
        val config = i.b(20, 20, false, 20 * 3, Int.MAX_VALUE)

        // Pages are fetched on backgroundExecutor and delivered on executor.
        val pagedListLiveData = f(executor, null, dataSourceFactory, config, backgroundExecutor, executor).b

        // Both state streams switch to whichever data source liveSource currently holds, so they
        // keep following the source after an invalidate.
        val initialState: LiveData<Resource<Any>> =
            e.Q(dataSourceFactory.liveSource, FeedSwitchMapper(0))

        val refreshState: LiveData<Resource<Any>> =
            e.Q(dataSourceFactory.liveSource, FeedSwitchMapper(1))

        // The three actions map to cancelScope, clearRetry and invalidate on the factory, in that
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

    val pagedList = combinedFeedResult.resourceState

}
