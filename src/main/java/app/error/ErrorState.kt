/*
 * Open holder for an error message and visibility flag, hidden by default.
 */
package app.error

open class ErrorState(
    var errorMessage: String = "",
    val visibility: Boolean = false
) {
}
