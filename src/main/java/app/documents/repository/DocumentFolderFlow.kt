/*
 * Adapts a single-folder request to NetworkBoundResource: the cloud step fetches the folder by id,
 * and both mappings go through the repository's mapper, the disk one with a null DTO.
 */
package app.documents.repository

import app.documents.model.DocumentFolder
import app.documents.remote.model.SingleFolderResponse
import app.network.bound.NetworkBoundResource

/** One folder's contents; a failed load carries an empty folder with id 0. */
class DocumentFolderFlow(private val repository: DocumentRepository, private val folderId: Long) :
    NetworkBoundResource<DocumentFolder, Any, SingleFolderResponse>() {
    override fun isOnline() = false
    override suspend fun fetchFromCloud() = repository.api.getFolder(folderId)
    override fun mapCloud(cloud: SingleFolderResponse) = repository.mapper.toFolderModelFromDto(cloud.folder)
    override fun mapDisk(disk: Any?) = repository.mapper.toFolderModelFromDto(null)
}
