/*
 * Helpers for null Ints, for converting dp to pixels by system density, and for wrapping a
 * Retrofit call as a success or error Resource.
 */
package app.util

import android.content.res.Resources
import app.main.resource.Resource
import app.main.resource.Resource.ErrorResource
import app.main.resource.Resource.SuccessResource
import retrofit2.Response

class AppUtils {}

fun Int?.intOrZero() = this ?: 0

fun Int.toPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

suspend fun <T> safeApiCall(call: suspend () -> Response<T>): Resource<T?> = try {
    val response = call()
    if (response.isSuccessful) SuccessResource(response.body())
    else ErrorResource(response.body(), response.message(), response.code())
} catch (e: Exception) {
    // Any thrown exception becomes an error with a null body and code 0.
    ErrorResource(null, e.message, 0)
}
