package fragment

/**
 * An interface for defining whether or not we have handled the back button.
 * We might want to for example run a workflow triggered by the back button
 * on a particular screen.
 */
interface BackPressHandler {
    /**
     * Returns false when the screen consumed the back press itself.
     */
    fun isBackHandled(): Boolean
}
