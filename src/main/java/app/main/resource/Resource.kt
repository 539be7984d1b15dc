/*
 * Carries data through loading, success and error states; only ErrorResource adds a code,
 * defaulting to 0.
 */
package app.main.resource

sealed class Resource<out T>(val data: T, val message: String? = null) {

    class SuccessResource<out T>(data: T) : Resource<T>(data)

    class LoadingResource<out T>(data: T) : Resource<T>(data)

    class ErrorResource<out T>(data: T, val error: String?, val errorCode: Int = 0) : Resource<T>(data, error)
}
