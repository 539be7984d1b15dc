/*
 * Declares the Retrofit call that fetches one page of menus, returning the raw HTTP response.
 */
package menu.api

import menu.api.model.MenuResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MenuApi {
    /**
     * Retrofit omits any query parameter whose argument is null, so all three may be left out.
     */
    @GET("v2/s/ [section_id] /menus.json")
    suspend fun fetchMenus(
        @Query("query_id") locationId: Long?,
        @Query("page_no") pageIndex: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<MenuResponse>
}
