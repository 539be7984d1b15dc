/*
 * Declares the suspending Retrofit GET that returns the raw pages response.
 */
package app.pages.repository.remote

import retrofit2.http.GET
import retrofit2.Response

interface PagesApi {
    @GET("v1/o/[school_id]/s/[section_id]/pages.json")
    suspend fun fetchPages(): Response<PagesResponse>
}
