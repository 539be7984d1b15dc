package app.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.main.resource.Resource

/**
 * Bundles the observable paging state with the callbacks that control its data source.
 */
data class Listing<T>(
    // The LiveData of paged lists for the UI to observe
    val pagedList: LiveData<PagedList<T>>,
    // Represents the network request status to show to the user
    val resourceState: LiveData<Resource<Any>>,
    // Represents the state of a pull to refresh
    val refreshStateLiveData: LiveData<Resource<Any>>,
    // Function to force a refresh of data in the data source
    val refresh: () -> Unit,
    // Function to retry updating all resource state
    val retry: () -> Unit,
    // Function to cancel all jobs
    val clearCoroutineJobs: () -> Unit
)
