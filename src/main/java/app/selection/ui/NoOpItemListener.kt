/*
 * Ignores the item it receives; SelectionDialog's default single-selection callback.
 */
package app.selection.ui

import app.items.model.NamedEntity as IdName

object NoOpItemListener : (IdName) -> Unit {
    override fun invoke(item: IdName) {
        // No act
    }
}
