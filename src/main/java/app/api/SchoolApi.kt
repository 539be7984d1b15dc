/*
 * Retrofit endpoint that fetches the school home payload; being suspend, it must run inside a
 * coroutine.
 */
package app.api

import app.api.model.HomeSectionResponse
import retrofit2.Response
import retrofit2.http.GET

interface SchoolApi {

    @GET("v2/o/[school_id]/home.json")
    suspend fun fetchHome(): Response<HomeSectionResponse>

}
