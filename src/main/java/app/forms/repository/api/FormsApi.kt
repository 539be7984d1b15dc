/*
 * Declares the two form endpoints for Retrofit. Each takes a complete url through @Url, which
 * replaces the base url, and returns Response, so non-2xx replies arrive as a Response instead of
 * an exception.
 */
package app.forms.repository.api

import com.branelor.app.forms.provider.repository.api.models.FormsRequestResponse
import com.branelor.app.forms.provider.repository.api.models.SubmitFormResponse
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface FormsApi {
    @GET
    suspend fun fetchForm(@Url url: String): Response<FormsRequestResponse>

    /**
     * The body map is serialized by the Retrofit converter and sent with a JSON content type.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun submitForm(@Url url: String, @Body body: LinkedTreeMap<String, Any>):
            Response<SubmitFormResponse>
}
