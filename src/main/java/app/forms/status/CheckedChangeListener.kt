/*
 * Relays each check or uncheck of a choice to a SelectionListener, passing the item's name rather
 * than the button, so the listener tracks selections by name.
 */
package app.forms.status

import android.widget.CompoundButton
import app.forms.model.details.FormItem

class CheckedChangeListener(
    builder: FormViewBuilder,
    private val item: FormItem,
    private val listener: FormViewBuilder.SelectionListener
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        listener.onSelectionChanged(item.name, checked)
    }
}
