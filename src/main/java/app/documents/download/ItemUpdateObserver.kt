/*
 * Applies the result of updating a folder to the view model. A successful result replaces the
 * first stack entry whose id is -2, or is appended if there is none. It then becomes the current
 * folder and id, and the screen is marked idle.
 */
package app.documents.download

import androidx.lifecycle.Observer
import app.documents.model.DocumentFolder
import app.main.resource.Resource
import app.main.resource.Resource.ErrorResource
import app.main.resource.Resource.LoadingResource
import app.main.resource.Resource.SuccessResource

class ItemUpdateObserver(private val viewModel: DocumentsViewModel) :
    Observer<Resource<DocumentFolder>> {

    override fun onChanged(resource: Resource<DocumentFolder>) {
        // Loading results are ignored entirely, leaving the stack and idle flag as they were; an
        // error is shown as it is and leaves the stack alone.
        if (resource is ErrorResource) {
            viewModel.currentFolder.value = resource
            viewModel.isIdle.value = true
        } else if (resource !is LoadingResource) {
            viewModel.folderStack.postValue(viewModel.getFolderStack().also { items ->
                items.find { folder -> folder.id == -2L }
                    .also { placeholder ->
                        if (placeholder != null) {
                            items.remove(placeholder)
                            // The new folder goes at the end, not at the placeholder's old index,
                            // so it always becomes the stack top that drives currentFolder.
                            items.add(resource.data)
                        } else items.add(resource.data)
                    }
            })
            viewModel.currentFolder.value = SuccessResource(resource.data)
            viewModel.currentFolderId.value = resource.data.id
            viewModel.isIdle.value = true
        }
    }
}
