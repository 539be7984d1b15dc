/*
 * Each method builds an anonymous NetworkBoundResource and returns its resultFlow, so every call
 * makes a new, independent flow; the root listing reuses the single-folder mapping by wrapping the
 * root's assets and folders in a FolderResponse.
 */
package app.documents.repository

import app.documents.mapper.DocumentsMapper
import app.documents.model.DocumentFolder
import app.documents.remote.DocumentsApi
import app.documents.remote.model.FileSearchResponse
import app.documents.remote.model.FolderResponse
import app.documents.remote.model.RootFolderResponse
import app.main.resource.Resource
import app.network.bound.NetworkBoundResource
import kotlinx.coroutines.flow.Flow

class DocumentRepository(val api: DocumentsApi, val mapper: DocumentsMapper) {

    fun getDocumentsListState(): Flow<Resource<DocumentFolder>> =
        object : NetworkBoundResource<DocumentFolder, Any, RootFolderResponse>() {
            override fun isOnline() = false
            override suspend fun fetchFromCloud() = api.getRootFolder()
            // Root fields are copied into a FolderResponse so one mapper method serves both the
            // root and subfolders; any other FolderResponse fields keep their defaults.
            override fun mapCloud(cloud: RootFolderResponse) =
                mapper.toFolderModelFromDto(FolderResponse(assets = cloud.assets, folders = cloud.folders))
            override fun mapDisk(disk: Any?) = mapper.toFolderModelFromDto(null)
        }.resultFlow

    /** Results come as the search placeholder folder (id -2), named after the query. */
    fun searchFiles(query: String): Flow<Resource<DocumentFolder>> =
        object : NetworkBoundResource<DocumentFolder, Any, FileSearchResponse>() {
            override fun isOnline() = false
            override suspend fun fetchFromCloud() = api.searchFiles(query)
            override fun mapCloud(cloud: FileSearchResponse) =
                DocumentFolder(-2L, query, cloud.results.orEmpty().map(mapper::toDocumentsFileFromDto))
            override fun mapDisk(disk: Any?) = DocumentFolder(-2L, query)
        }.resultFlow
}
