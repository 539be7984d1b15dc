package app.events.list

import androidx.lifecycle.Transformations
import app.events.data.EventsDataSourceFactory
import app.events.model.Event
import app.paging.Listing
import h.s.f

/**
 * Wires the events data source factory into a Listing whose loading and refresh state track
 * whichever source the factory currently holds.
 */
class EventsListing(val sourceFactory: EventsDataSourceFactory) {

    val listing: Listing<Event>

    init {
        // page size 20, prefetch distance 20, no placeholders, initial load 60, unbounded size
        val config = h.s.i_2.b(20, 20, false, 60, Int.MAX_VALUE)

        val pagedList = f(
            h.c.a.a.a.e,
            null,
            sourceFactory,
            config,
            h.c.a.a.a.d,
            h.c.a.a.a.e
        ).b

        // switchMap re-subscribes when the factory publishes a new source, so state comes from the
        // source after invalidation, not the first one.
        val resourceState = Transformations.switchMap(sourceFactory.liveSource) { listNetworkBound -> listNetworkBound.initialState }
        val refreshStateLiveData = Transformations.switchMap(sourceFactory.liveSource) { listNetworkBound -> listNetworkBound.refreshState }

        listing = Listing(
            pagedList = pagedList,
            resourceState = resourceState,
            refreshStateLiveData = refreshStateLiveData,
            refresh = {
                sourceFactory.cancelScope()
            },
            retry = {
                sourceFactory.clearRetry()
            },
            clearCoroutineJobs = {
                sourceFactory.invalidate()
            }
        )
    }

}
