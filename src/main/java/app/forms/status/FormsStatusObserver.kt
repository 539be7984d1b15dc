/*
 * Observer that copies each Resource from a post source into the status MediatorLiveData, and once
 * a non-loading value arrives also stores it as the view model's result and detaches the source.
 */
package app.forms.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.main.resource.Resource
import app.main.resource.Resource.LoadingResource

class FormsStatusObserver<T> constructor(private val status: MediatorLiveData<Resource<*>>, private val viewModel: FormsViewModel, private val source: LiveData<*>) : Observer<T> {

    override fun onChanged(value: T) {

        val resource = value as Resource<*>

        if (resource !is LoadingResource) {

            viewModel.mutableResult.value = resource
            viewModel.status.removeSource(source) // Stop observing the source once it has finished loading
        }

        // Loading values reach status too, only the result write is skipped.
        status.value = resource
    }
}
