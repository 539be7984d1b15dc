/*
 * Declares Retrofit suspend endpoints for a documents service: the root folder listing, file
 * search by the q query parameter, and one folder by id. Each returns a Retrofit Response, so
 * callers must check the HTTP status and body themselves.
 */
package app.documents.remote

import app.documents.remote.model.FileSearchResponse
import app.documents.remote.model.RootFolderResponse
import app.documents.remote.model.SingleFolderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentsApi {

    @GET("v1/o/[school_id]/s/[section_id]/documents.json")
    suspend fun getRootFolder(): Response<RootFolderResponse>

    @GET("v2/s/[section_id]/documents/search")
    suspend fun searchFiles(@Query("q") query: String): Response<FileSearchResponse>

    @GET("v1/o/[school_id]/s/[section_id]/documents/{folder_id}.json")
    suspend fun getFolder(@Path("folder_id") folderId: Long?): Response<SingleFolderResponse>

}
