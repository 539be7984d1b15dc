/*
 * Runs a Retrofit call and folds the result into ApiResponse; any thrown exception becomes an
 * Error with code 0.
 */
package app.network.bound

import app.main.model.ApiResponse
import retrofit2.Response

suspend fun <T> getNetworkResource(call: suspend () -> Response<T>): ApiResponse<T> = try {
    val response = call()
    val body = response.body()
    // A 2xx reply with a null body still falls to Error.
    if (response.isSuccessful && body != null) ApiResponse.Success(body, response.code())
    else ApiResponse.Error(body, response.message(), response.code())
} catch (e: Exception) {
    ApiResponse.Error(null, e.message ?: "", 0)
}
