/*
 * Stamps the requested id onto a loaded folder in place, except when that folder's id is 0, and
 * returns the same resource.
 */
package app.documents.download

import androidx.arch.core.util.Function
import app.documents.model.DocumentFolder
import app.main.resource.Resource

class FolderIdAssigner(private val folderId: Long) :
    Function<Resource<DocumentFolder>, Resource<DocumentFolder>> {

    override fun apply(resource: Resource<DocumentFolder>) = resource.also {
        if (it.data?.id != 0L)
            it.data.id = folderId
    }
}
