/*
 * Keeps the list of checked names for a multi-choice field and shows them comma-joined in the
 * value view, falling back to the field's description when none is checked.
 */
package app.forms.status

import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.TextView
import app.forms.model.details.FormField
import java.util.ArrayList

class SelectionChangeListener(
    val builder: FormViewBuilder,
    val selected: ArrayList<String>,
    val valueView: TextView,
    val item: FormField
) :
    FormViewBuilder.SelectionListener {
    /**
     * Example: checking A then B shows "A, B"; unchecking A leaves "B"; unchecking B restores the
     * description. remove drops only the first equal name, and the fade-in replays on every
     * change.
     */
    override fun onSelectionChanged(value: String, checked: Boolean) {
        if (checked) {
            selected.add(value)
        } else {
            selected.remove(value)
        }
        val animation =
            AnimationUtils.loadAnimation(builder.context, android.R.anim.fade_in)
        if (selected.size > 0) {
            valueView.text = TextUtils.join(", ", selected)
        } else {
            valueView.text = item.description
        }
        valueView.startAnimation(animation)
    }

}
