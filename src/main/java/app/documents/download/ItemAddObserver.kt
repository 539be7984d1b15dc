/*
 * Resets the view model when a new root folder arrives. On success the folder gets id -1, becomes
 * the only stack entry, and is set as the current folder and id. Any other result is shown as the
 * current folder and leaves the stack alone.
 */
package app.documents.download

import androidx.lifecycle.Observer
import app.documents.model.DocumentFolder
import app.main.resource.Resource
import app.main.resource.Resource.LoadingResource
import app.main.resource.Resource.SuccessResource

class ItemAddObserver(private val viewModel: DocumentsViewModel) :
    Observer<Resource<DocumentFolder>> {

    override fun onChanged(resource: Resource<DocumentFolder>) {
        if (resource is SuccessResource) {
            SuccessResource(resource.data.apply { id = -1L })
                .also { result -> viewModel.folderStack.value = mutableListOf(result.data) }
                .also { result -> viewModel.currentFolderId.value = result.data.id }
                .also { result -> viewModel.currentFolder.value = result }
        } else viewModel.currentFolder.value = resource
        viewModel.isIdle.value = resource !is LoadingResource
    }
}
