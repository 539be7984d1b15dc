/*
 * Wraps a value that is handed out once, then null afterward.
 */
package app.main.common

open class Event<out T>(val content: T) {
        var hasBeenHandled = false

        fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
