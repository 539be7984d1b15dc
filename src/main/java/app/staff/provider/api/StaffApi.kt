/*
 * Declares Retrofit suspend calls that return staff directory data in a Response: one searches by
 * filter id and query text, the other lists by filter id, page number and page size.
 */
package app.staff.provider.api

import app.staff.provider.models.StaffDirectoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface StaffApi {
    /**
     * Retrofit leaves out any query parameter whose value is null.
     */
    @GET("v2/s/[section_id]/directories/search")
    suspend fun searchDirectory(@Query("filter_id") filterId: Long?,
                                @Query("q") query: String?): Response<StaffDirectoryResponse>
    @GET("v2/s/[section_id]/directories.json")
    suspend fun getDirectories(@Query("filter_id") filterId: Long?,
                               @Query("page_no") pageNo: Int?,
                               @Query("page_size") pageSize: Int?
    ): Response<StaffDirectoryResponse>
}
