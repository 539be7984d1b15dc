/*
 * Builds a paged live feed over the sources that sourceFactory creates and wraps it, with their
 * load and refresh state, in one Listing; the private helpers just forward their calls to
 * sourceFactory.
 */
package app.livefeed

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.live_feed.paging.LiveFeedDataSourceFactory
import app.paging.Listing

class LiveFeedListing(
    val sourceFactory: LiveFeedDataSourceFactory
) {

    /**
     * Pages hold 20 items, the first load asks for 60, and loading starts within 20 items of the
     * end; switchMap rebinds both states to each source liveSource emits, so they follow the
     * current one.
     */
    val listing =
        Listing(
            pagedList = LivePagedListBuilder(
                sourceFactory,
                PagedList.Config.Builder()
                    .setPageSize(20)
                    .setInitialLoadSizeHint(60)
                    .setPrefetchDistance(20)
                    .setEnablePlaceholders(false)
                    .build()
            ).build(),
            resourceState = sourceFactory.liveSource.switchMap { it.initialState },
            refreshStateLiveData = sourceFactory.liveSource.switchMap { it.refreshState },
            retry = ::cancelScope,
            refresh = ::invalidate,
            clearCoroutineJobs = ::retry
        )

    private fun cancelScope() {
        sourceFactory.cancelScope()
    }

    private fun retry() {
        sourceFactory.retry()
    }

    private fun invalidate() {
        sourceFactory.invalidate()
    }
}
