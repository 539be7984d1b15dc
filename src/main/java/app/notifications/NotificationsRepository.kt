/*
 * Bundles the paging factory into one listing: a live paged list, state streams from the current
 * data source, and refresh, retry and cancel actions forwarded to the factory.
 */
package app.notifications

import androidx.lifecycle.switchMap
import app.notifications.data.NotificationsDataSourceFactory
import app.paging.Listing

class NotificationsRepository(
        private val dataSource: NotificationsDataSourceFactory
) {

    /**
     * switchMap follows each new value of liveSource, so both state streams track the latest data
     * source, not the first.
     */
    val listing = Listing(
            pagedList = dataSource.toPagedList(),
            resourceState = dataSource.liveSource.switchMap { it.initialState },
            refreshStateLiveData = dataSource.liveSource.switchMap { it.refreshState },
            refresh = { dataSource.invalidate() },
            retry = { dataSource.retry() },
            clearCoroutineJobs = { dataSource.cancelScope() }
    )

}
