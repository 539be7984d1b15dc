package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.Job

/**
 * Paging factory that remembers the last source it built and publishes it through liveSource, so
 * callers can invalidate, cancel or retry the source now in use.
 */
abstract class BoundPagingFactory<ListItem, DomainType, DiskType, CloudType> :
    DataSource.Factory<Int, ListItem>() {

    var currentSource: BaseListDataSource<ListItem, DomainType, DiskType, CloudType>? = null
    private val mutableSource = MutableLiveData<BaseListDataSource<ListItem, DomainType, DiskType, CloudType>>()
    val liveSource: LiveData<BaseListDataSource<ListItem, DomainType, DiskType, CloudType>> = mutableSource

    abstract fun createSource(): BaseListDataSource<ListItem, DomainType, DiskType, CloudType>

    override fun create(): DataSource<Int, ListItem> {
        return createSource().also {
            currentSource = it
            // create() runs on Paging's fetch thread, so the value is posted to the main thread.
            mutableSource.postValue(it)
        }
    }

    // Paging 2's invalidate() makes the LivePagedList build a new source and reload
    fun invalidate() {
        currentSource?.coroutineJob?.cancel()
        currentSource?.invalidate()
    }

    // Invalidates the current source once, then cancels the job of its coroutine scope
    fun cancelScope() {
        currentSource?.let { source ->
            // DataSource.invalidate() fires its callbacks at most once, even if cancelScope races
            // with another invalidation.
            source.invalidate()

            val scope = source.coroutineScope
            when (val job = scope.coroutineContext[Job]) {
                // A scope without a Job cannot be cancelled, so this throws IllegalStateException.
                null -> error("Scope cannot be cancelled because it does not have a job: $scope")
                else -> {
                    job.cancel()
                }
            }
        }
    }

    fun retry() {
        currentSource?.let { source ->
            val prevRetry = source.retryAction
            // Cleared before invoking, so a retry that fails and sets a new retryAction is not
            // wiped out.
            source.retryAction = null
            prevRetry?.invoke()
        }
    }
}
