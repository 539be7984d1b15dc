package app.pages.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.main.resource.Resource
import app.pages.repository.model.Page

/**
 * Feeds one page load result into the view model, detaching its source once the result stops
 * loading so later emissions are ignored.
 */
class ResultObserver<T>(private val viewModel: PagesViewModel, private val source: LiveData<*>): Observer<Resource<T>> {
    override fun onChanged(resource: Resource<T>) {
        // Any non-loading result ends this load, so the source is removed before the value is
        // handled.
        if (resource !is Resource.LoadingResource) {
            viewModel.pages.removeSource(source)
        }

        when (resource) {
            is Resource.SuccessResource -> {
                viewModel.pages.postValue(resource.data as List<Page>)
                // The flag is set true when the list is empty, not while the request is running.
                viewModel.noPages.postValue((resource.data as List<Page>).isEmpty())
            }
            is Resource.ErrorResource -> {
                // An error leaves the previous page list in place and only sets the noPages flag.
                viewModel.noPages.postValue(true)
            }
            else -> {}
        }
    }

}
