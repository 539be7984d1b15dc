package app.paging

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.main.resource.Resource
import app.network.bound.NetworkBoundResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

/**
 * Page-keyed data source that loads each page through a [NetworkBoundResource] and
 * reports the load state through [initialState] and [refreshState].
 *
 * The type parameters carry the domain, disk and cloud models of that resource.
 */

abstract class BaseListDataSource<ListItem, DomainType, DiskType, CloudType> :
    PageKeyedDataSource<Int, ListItem>()
{


    /**
     * 1.  Coroutine housekeeping.
     */

    val coroutineJob = Job()
    /**
     * Every load runs on IO; cancelling coroutineJob stops all launched loads together.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + coroutineJob)

    /**
     * A cancelled Job cannot be restarted, so later loads on this source will not launch.
     */
    fun clearCoroutineJobs() = coroutineJob.cancel()


    /**
     * 1.  Defines the InitialState items and Cloud (CloudState?) items we will return to the UI for Resource Tracking.
     */

    /** INTERNAL State, used for hooking up to LoadInitial and LoadAfter events. */
    private val mutableInitialState = MutableLiveData<Resource<Any>>()

    /** EXTERNAL State, used for hooking up to the UI for tracking. */
    private val mutableRefreshState = MutableLiveData<Resource<Any>>()

    /** The network resource of the INITIAL load or loadAfter. */
    val initialState: LiveData<Resource<Any>> = mutableInitialState

    /** The cloud or complete resource (state) of the refresh call. */
    val refreshState: LiveData<Resource<Any>> = mutableRefreshState

    /** Repeats the last failed load; null when there is nothing to retry. */
    var retryAction: (() ->       // This marks a lambda with no arguments, according to Studio.
                        Any?)? = null


    /**
     * 1.  Here is where the bulk of this class will live as Functions and Companions.
     */


    /**
     * Implement in subclass to provide a list of ListItems from a page.
     */
    protected abstract fun convertToListItems(data: DomainType): List<ListItem>

    /**
     * Implement in subclass to provide the total amount of objects conjured from the input of Domain Type.
     */
    protected abstract fun getTotalCount(data: DomainType): Int

    /**
     * Implement in subclass and utilize any or all of the type parameters to emit the [NetworkBoundResource] for this fetch.
     */
    abstract fun fetchPage(
        page: Int,
        perPage: Int): NetworkBoundResource<DomainType, DiskType, CloudType>



    /**
     * PageKeyedDataSource Overrides.
     * 1.  LoadAfter.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ListItem>
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // Collects every emission of the resource, so loading, success and error can each
            // arrive for one page.
            fetchPage(params.key, params.requestedLoadSize).resultFlow.collect {
                when (it) {
                    is Resource.SuccessResource<*> -> {

                        // Clears the retry so a success is not followed by a repeat of a stale
                        // failed load.
                        retryAction = null

                        // Pages are numbered from 1, so the next key is the current key plus one;
                        // for key 3, the next is 4.
                        callback.onResult(convertToListItems(it.data as DomainType), params.key + 1)
                        mutableInitialState.postValue(Resource.SuccessResource(Any()))

                    }

                    is Resource.ErrorResource -> {

                        // Retry captures the same params and callback, repeating the same page.
                        retryAction = { loadAfter(params, callback) }

                        // Errors on later pages only update initialState; refreshState keeps the
                        // state of the initial load.
                        mutableInitialState.postValue(Resource.ErrorResource(
                            data =  Any(),
                            errorCode = 0,
                            error = it.error))

                    }

                    else -> mutableInitialState.postValue(Resource.LoadingResource(Any()))
                }
            }
        }
    }


    // Pages only grow forward: the initial page has no previous key, so nothing loads before it.
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ListItem>) {}

    /**
     * PageKeyedDataSource Overrides.
     * 2.  LoadInitial.
     */

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ListItem>
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // The first load always requests page 1 with PAGE_SIZE and ignores the requested
            // initial size.
            fetchPage(
                1,
                PAGE_SIZE
            ).resultFlow.collect {
                when (it) {
                    is Resource.SuccessResource<*> -> {

                        val dataList: List<ListItem> = convertToListItems(it.data as DomainType)
                        // An empty first page never calls onResult, so the PagedList receives no
                        // initial result.
                        if (dataList.isNotEmpty()) {
                            val totalCount = getTotalCount(it.data as DomainType)
                            // A second page exists only when the total exceeds the first page.
                            val nextPage: Int? = if (getTotalCount(it.data as DomainType) > PAGE_SIZE) 2 else null
                            // Position 0 and totalCount let the list reserve placeholders for the
                            // unloaded items; null marks no previous page.
                            callback.onResult(dataList, 0, totalCount, null, nextPage)
                        }

                        val successResource = Resource.SuccessResource(Any())
                        // The initial load posts to both states so the UI can show it as a refresh
                        // too.
                        mutableInitialState.postValue(successResource)
                        // Posted after the page's own post: a postValue could replace a still-pending loading post and reach the screen before the rows (mended).
                        ArchTaskExecutor.getMainThreadExecutor().execute { mutableRefreshState.value = successResource }

                    }

                    is Resource.ErrorResource -> {
                        // Unlike loadAfter, success here does not clear retryAction.
                        retryAction = { loadInitial(params, callback) }
                        val errorResource = Resource.ErrorResource(
                            data =  Any(),
                            errorCode = HttpURLConnection.HTTP_INTERNAL_ERROR,
                            error = it.error)
                        mutableInitialState.postValue(errorResource)
                        mutableRefreshState.postValue(errorResource)
                    }

                    else -> {
                        val loadingResource = Resource.LoadingResource(Any())
                        mutableInitialState.postValue(loadingResource)
                        mutableRefreshState.postValue(loadingResource)
                    }
                }
            }
        }
    }


    /**
     * 3.  Companions, wise for all.
     */

    companion object {

        /**
         * Page size requested by the initial load.
         */
        private const val PAGE_SIZE = 20

    }



}
