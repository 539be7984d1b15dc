/*
 * Builds a paged list of StaffMember from StaffPagingFactory and packs it with status streams and
 * control actions into one Listing. Both status LiveData follow the factory's liveSource through
 * switchMap, so each new StaffPagingSource it publishes replaces the state being observed.
 * updateFilter writes the filter id and query into the factory and then calls its invalidate.
 */
package app.staff.provider.data

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.main.resource.Resource
import app.paging.Listing
import app.staff.paging.StaffPagingFactory
import app.staff.paging.StaffPagingSource
import com.branelor.app.staff.provider.domain.models.StaffMember

class StaffRepository(
    val pagingFactory: StaffPagingFactory
) {
    /**
     * Pages of 20 with a first load of 60, and the next page is fetched when 20 items remain; no
     * placeholders and no upper size bound, so loaded pages are never dropped.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(20)
        .setInitialLoadSizeHint(60)
        .setEnablePlaceholders(false)
        .setPrefetchDistance(20)
        .setMaxSize(PagedList.Config.MAX_SIZE_UNBOUNDED)
        .build()

    val listing: Listing<StaffMember> = run {
        // Index 0 makes the mapper return each source's initialState; the element cast to
        // StaffPagingSource is only checked inside apply.
        val networkState = (pagingFactory.liveSource as LiveData<StaffPagingSource>).switchMap(
            StaffSwitchMapper<StaffPagingSource, LiveData<Resource<Any>>>(
                0
            )::apply
        )

        // Index 1 returns refreshState instead.
        val refreshState = (pagingFactory.liveSource as LiveData<StaffPagingSource>).switchMap(
            StaffSwitchMapper<StaffPagingSource, LiveData<Resource<Any>>>(
                1
            )::apply
        )

        // Fetches run on the IO executor, and with no boundary callback all loading comes from the
        // factory's sources; the actions hold this repository with indices 0, 1 and 2.
        Listing(
            pagedList = LivePagedListBuilder(
                pagingFactory, config)
                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
                .setBoundaryCallback(null)
                .build(),
            resourceState = networkState,
            refreshStateLiveData = refreshState,
            refresh = StaffRefreshAction(0, this),
            retry = StaffRefreshAction(1, this),
            clearCoroutineJobs = StaffRefreshAction(2, this)
        )
    }


    /**
     * A null argument clears that value, and invalidate runs even when nothing changed.
     */
    fun updateFilter(filterId: Long?, query: String?) {
        if (filterId != pagingFactory.filterId) {
            pagingFactory.filterId = filterId
        }

        if (query != pagingFactory.query) {
            pagingFactory.query = query
        }

        pagingFactory.invalidate()
    }

    /**
     * Selects a source's state LiveData by index; any index other than 0 or 1 throws
     * NullPointerException when applied.
     */
    internal class StaffSwitchMapper<I, O>(private val index: Int) : Function<I, O> {

        override fun apply(input: I): O {
            @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
            return when (index) {
                0 -> (input as StaffPagingSource).initialState as O
                1 -> (input as StaffPagingSource).refreshState as O
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Index 0 invalidates, 1 calls retry and 2 cancels the source's scope; any other index
     * throws when invoked.
     */
    internal class StaffRefreshAction(
        private val index: Int,
        private val repository: StaffRepository
    ) : () -> Unit {
        override fun invoke() {

            when (index) {
                0 -> repository.pagingFactory.invalidate()
                1 -> repository.pagingFactory.retry()
                2 -> repository.pagingFactory.cancelScope()
                else -> throw NullPointerException()
            }
        }

    }
}
