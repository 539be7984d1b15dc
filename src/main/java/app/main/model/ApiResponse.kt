/*
 * Wraps a call's result as Success, with a non-null body and an empty message, or as Error, whose
 * body may be null.
 */
package app.main.model

sealed class ApiResponse<T>(open val body: T?, private val message: String, private val code: Int) {

    fun message() = message

    fun code() = code

    class Success<T>(override val body: T, code: Int) : ApiResponse<T>(body, "", code)

    class Error<T>(body: T?, message: String, code: Int) : ApiResponse<T>(body, message, code)
}
