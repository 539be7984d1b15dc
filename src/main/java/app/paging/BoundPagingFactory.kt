package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.Job

/**
 * Paging factory that remembers the last source it built and publishes it through liveSource, so
 * callers can invalidate, cancel or retry the source now in use.
 */
abstract class BoundPagingFactory<Api, Mapper, ListItem, DomainType, DiskType, CloudType,
        CurrentDataSource : BaseListDataSource<ListItem, DomainType, DiskType, CloudType>> :
    DataSource.Factory<Int, ListItem>() {

    var currentSource: CurrentDataSource? = null
    private val mutableSource = MutableLiveData<CurrentDataSource>()
    val liveSource: LiveData<CurrentDataSource> = mutableSource

    abstract fun createSource(): CurrentDataSource

    override fun create(): DataSource<Int, ListItem> {
        return createSource().also {
            currentSource = it
            // Setting value must happen on the main thread; create() runs wherever Paging calls
            // it.
            mutableSource.value = it
        }
    }

    fun invalidate() {
        currentSource?.coroutineJob?.cancel()
    }

    // Invalidates the current source once, then cancels the job of its coroutine scope
    fun cancelScope() {
        currentSource?.let { source ->
            when {
                // compareAndSet makes the callbacks fire at most once, even if cancelScope races
                // with another invalidation.
                source.isInvalidated.compareAndSet(false, true) -> {
                    source.invalidateCallbacks.forEach { it.onInvalidated() }
                }
            }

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

    fun clearRetry() {
        currentSource?.let { source ->
            val prevRetry = source.retryAction
            // Cleared before invoking, so a retry that fails and sets a new retryAction is not
            // wiped out.
            source.retryAction = null
            prevRetry?.invoke()
        }
    }
}
