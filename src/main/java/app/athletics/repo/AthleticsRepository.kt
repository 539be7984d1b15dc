package app.athletics.repo

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.athletics.model.schedule.AthleticsScoreSchedule
import app.athletics.paging.AthleticsDataSourceFactory
import app.paging.Listing

/**
 * Repository that builds a paged listing of athletics scores and schedules loaded page by page
 * from the network data source factory.
 */
class AthleticsRepository(val athleticsDataSourceFactory: AthleticsDataSourceFactory) {
    /**
     * Built once in init; the paged list and both state streams come from the same factory.
     */
    val result: Listing<AthleticsScoreSchedule>

    init {
        val pagedList = LivePagedListBuilder<Int, AthleticsScoreSchedule>(
                athleticsDataSourceFactory,
                PagedList.Config.Builder()
                        .setPageSize(20)
                        .setEnablePlaceholders(false)
                        .build()
        ).build()
        // Follows the newest source, so after an invalidate the state streams switch to the new
        // source instead of staying on the old one.
        val initialState = athleticsDataSourceFactory.liveSource.switchMap {
            it.initialState
        }
        val refreshState = athleticsDataSourceFactory.liveSource.switchMap {
            it.refreshState
        }
        // Refresh cancels the factory scope, retry clears its retry, and invalidate rebuilds the
        // source; each action only goes through the factory.
        result = Listing(
                pagedList = pagedList,
                resourceState = initialState,
                refreshStateLiveData = refreshState,
                refresh = { athleticsDataSourceFactory.cancelScope() },
                retry = { athleticsDataSourceFactory.retry() },
                clearCoroutineJobs = { athleticsDataSourceFactory.invalidate() }
        )

    }

    // A date or sport choice applies to the next source, so the current one is dropped
    fun filter(filterIds: List<Long>, date: String) {
        athleticsDataSourceFactory.filterIds = ArrayList(filterIds)
        athleticsDataSourceFactory.date = date
        athleticsDataSourceFactory.invalidate()
    }

}
