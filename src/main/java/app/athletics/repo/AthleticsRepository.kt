package app.athletics.repo

import androidx.lifecycle.Transformations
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
        val initialState = Transformations.switchMap(athleticsDataSourceFactory.liveSource) {
            it.initialState
        }
        val refreshState = Transformations.switchMap(athleticsDataSourceFactory.liveSource) {
            it.refreshState
        }
        // Refresh cancels the factory scope, retry clears its retry, and invalidate rebuilds the
        // source; each action only goes through the factory.
        result = Listing(
                pagedList = pagedList,
                resourceState = initialState,
                refreshStateLiveData = refreshState,
                refresh = { athleticsDataSourceFactory.cancelScope() },
                retry = { athleticsDataSourceFactory.clearRetry() },
                clearCoroutineJobs = { athleticsDataSourceFactory.invalidate() }
        )

    }

}
