/*
 * Does nothing when invoked; SelectionDialog uses it as its default no-filter callback.
 */
package app.selection.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No act
    }
}
