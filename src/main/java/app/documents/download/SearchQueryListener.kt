package app.documents.download

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.asLiveData
import com.branelor.app.documents.ui.DocumentsFragment

/** A submitted query shows its results as the search placeholder folder on top of the stack. */
class SearchQueryListener(private val fragment: DocumentsFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        // The cast throws if the fragment's model is not a DocumentsViewModel.
        val viewModel = fragment.viewModel as DocumentsViewModel
        // Every submit adds another source to folderStack; the API receives the trimmed query.
        viewModel.folderStack.addSource(
            viewModel.documentsRepository.searchFiles(query.trim()).asLiveData(),
            ItemUpdateObserver(viewModel)
        )
        // True stops SearchView from running its own submit action.
        return true
    }

    /**
     * Nothing is searched while typing, only on submit.
     */
    override fun onQueryTextChange(newText: String) = false
}
