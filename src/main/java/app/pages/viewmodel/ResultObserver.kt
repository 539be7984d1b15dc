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
    override fun onChanged(t: Resource<T>) {
        // Any non-loading result ends this load, so the source is removed before the value is
        // handled.
        if (t !is Resource.LoadingResource) {
            viewModel.pages.removeSource(source)
        }

        when (t) {
            is Resource.SuccessResource -> {
                viewModel.pages.postValue(t.data as List<Page>)
                // The loading flag is set true when the list is empty, not while the request is
                // running.
                viewModel.loading.postValue((t.data as List<Page>).isEmpty())
            }
            is Resource.ErrorResource -> {
                // An error leaves the previous page list in place and only sets the loading flag.
                viewModel.loading.postValue(true)
            }
            else -> {}
        }
    }

}
