/*
 * Ignores the list it receives; SelectionDialog's default multi-selection callback.
 */
package app.selection.ui

import app.items.model.NamedEntity as IdName

object NoOpListListener: (List<IdName>) -> Unit {
    override fun invoke(items: List<IdName>) {
        // No act
    }
}
