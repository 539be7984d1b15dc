/*
 * Turns the events factory into a LiveData PagedList and packages it, with load-state streams and
 * control callbacks, as a Listing for the UI. The state streams follow whichever source the
 * factory currently exposes through liveSource.
 */
package app.events.list

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.events.data.EventsDataSourceFactory
import app.events.model.Event
import app.paging.Listing

class EventsListing(val sourceFactory: EventsDataSourceFactory) {

    val listing: Listing<Event>

    init {
        // page size 20, prefetch distance 20, no placeholders, initial load 60, unbounded size
        val config = PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20)
            .setEnablePlaceholders(false).setInitialLoadSizeHint(60).build()

        // Whenever the factory produces a new source, the builder emits a fresh PagedList. The
        // first load asks for 60 items, which is three pages of 20.
        val pagedList = LivePagedListBuilder(
            sourceFactory,
            config
        ).build()

        // switchMap moves to the newest source's initial-load state each time liveSource emits. It
        // stops forwarding the previous source's values.
        val resourceState = sourceFactory.liveSource.switchMap { listNetworkBound -> listNetworkBound.initialState }
        val refreshStateLiveData = sourceFactory.liveSource.switchMap { listNetworkBound -> listNetworkBound.refreshState }

        // Refresh delegates to cancelScope, retry to the factory's retry, and clearCoroutineJobs
        // to invalidate. All of them act on the factory, not on a single source.
        listing = Listing(
            pagedList = pagedList,
            resourceState = resourceState,
            refreshStateLiveData = refreshStateLiveData,
            refresh = {
                sourceFactory.cancelScope()
            },
            retry = {
                sourceFactory.retry()
            },
            clearCoroutineJobs = {
                sourceFactory.invalidate()
            }
        )
    }

}
