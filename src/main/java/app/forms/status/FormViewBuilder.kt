/*
 * Builds form widgets in code and stacks them inside constraintLayout. Each created view takes the
 * layout's current child count as its id and is added to the layout. It is then positioned by
 * cloning the shared constraintSet, connecting sides and applying the set back, so every placement
 * reflects all children already present. Edit texts are also recorded in results, which
 * SubmitClickListener turns into the submitted answers. The listener classes in this package reach
 * back into the builder for its context and layout.
 */
package app.forms.status

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.forms.model.details.FormField
import app.forms.model.details.FormFieldValue
import app.ui.views.UncheckableRadioButton
import com.branelor.app.forms.provider.repository.api.models.FormFieldTypes
import com.branelor.washington50.R
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList
import java.util.Calendar
import app.util.toPx

class FormViewBuilder(
    val context: Context,
    val constraintLayout: ConstraintLayout,
    val fontColor: String
) {

    /**
     * Spacing is converted with toPx once, when the builder is constructed.
     */
    private val marginXs: Int = 4.toPx()
    private val marginSm: Int = 8.toPx()
    private val marginMd: Int = 12.toPx()
    private val marginLg: Int = 18.toPx()
    private val marginXl: Int = 24.toPx()
    private val marginXxl: Int = 48.toPx()

    /**
     * Receives an item name and its new checked state; SelectionChangeListener keeps the running
     * list of checked names.
     */
    interface SelectionListener {
        fun onSelectionChanged(value: String, checked: Boolean)
    }

    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Shared by every placement method. Each method clones the layout first, so earlier
     * constraints are reread from the views rather than kept here.
     */
    val constraintSet = ConstraintSet()

    val resources: Resources = context.resources

    /**
     * A negative state_checked matches the unchecked state, so unchecked buttons get darkGray and
     * checked ones colorPrimary.
     */
    private val radioColor = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(
            resources.getColor(R.color.darkGray, null),
            resources.getColor(R.color.colorPrimary, null)
        )
    )

    /**
     * createEditText appends one entry per call, whether or not it constrains the view. Nothing
     * here removes entries, so several entries can share a field name.
     */
    val results = ArrayList<FormFieldValue>()

    /**
     * Returns the id of the second-to-last child. As constrainTop's default it is evaluated after
     * the new view is added, so it names the view added just before. For example, with five
     * children a new edit text gets id 5, the layout grows to six, and child 4 becomes the anchor.
     * At least two children are needed, since index -1 yields no view.
     */
    fun getInitialViewId(): Int {
        val initialView = constraintLayout.getChildAt(constraintLayout.childCount - 2)
        return initialView.id
    }

    fun constrainTop(viewId: Int, marginTop: Int = 0, anchorViewId: Int = getInitialViewId()) {
        // Cloning captures every current child's layout params, including the new view's 0 width,
        // so applyTo writes back the existing layout plus only the connections made here.
        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            viewId,
            ConstraintSet.TOP,
            anchorViewId,
            ConstraintSet.BOTTOM,
            marginTop
        )
        // Tying start and end to the parent lets the 0 width stretch the view across the layout.
        constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        constraintSet.applyTo(constraintLayout)
    }

    fun createEditText(field: FormField, constrain: Boolean): TextInputEditText {
        val textInputEditText = TextInputEditText(context, null)
        // The child count before addView equals the index the view will take, so ids rise with
        // insertion order.
        textInputEditText.id = constraintLayout.childCount
        textInputEditText.hint = field.description
        // keyboard type chosen by the position of the field type in FormFieldTypes
        val inputType = when (field.fieldType?.ordinal) {
            FormFieldTypes.DATE.ordinal -> {
                // TYPE_NULL requests no keyboard text entry, so the field's text has to be set in
                // code.
                InputType.TYPE_NULL
            }
            9, FormFieldTypes.EMAIL.ordinal -> {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            FormFieldTypes.PHONE.ordinal -> {
                InputType.TYPE_CLASS_PHONE
            }
            else -> {
                InputType.TYPE_CLASS_TEXT
            }
        }
        textInputEditText.inputType = inputType
        // A width of 0 means match-constraint, so the width comes from the start and end
        // connections; when constrain is false, the caller places the view.
        val layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        textInputEditText.layoutParams = layoutParams
        textInputEditText.setPadding(marginXs, 0, 0, marginMd)
        textInputEditText.setTextAppearance(
            R.style.TextAppearance_Branelor_Body1
        )

        constraintLayout.addView(textInputEditText)

        if (constrain) {
            constrainTop(textInputEditText.id, marginSm)
        }
        results.add(FormFieldValue(field.name, textInputEditText))

        return textInputEditText
    }

    /**
     * Headers show the field's label in bold with Body2 and fontColor; other labels show its
     * description in the regular Body1 style.
     */
    fun createLabel(field: FormField, mainHeader: Boolean, constrain: Boolean): TextView {
        val textView = TextView(context)
        textView.id = constraintLayout.childCount
        textView.text = if (mainHeader) field.label else field.description
        val layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.layoutParams = layoutParams
        textView.setTextAppearance(
            if (mainHeader) R.style.TextAppearance_Branelor_Body2
            else R.style.TextAppearance_AppCompat_Body1
        )
        textView.typeface = if (mainHeader) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (mainHeader && fontColor.isNotEmpty()) {
            textView.setTextColor(Color.parseColor(fontColor))
        }

        constraintLayout.addView(textView)

        if (constrain) {
            // Headers sit marginLg below the previous view, other labels marginSm.
            constrainTop(textView.id, if (mainHeader) marginLg else marginSm)
        }

        return textView
    }

    /**
     * Returns a choice button without a parent; its RadioGroup.LayoutParams suit a RadioGroup
     * container.
     */
    fun createRadioButton(text: String): View {
        val uncheckableRadioButton = UncheckableRadioButton(context)
        uncheckableRadioButton.id = View.generateViewId()
        // The tag repeats the generated id because RadioGroup reports the checked button by id.
        // RadioSelectListener finds the button again with findViewWithTag on that id.
        uncheckableRadioButton.tag = uncheckableRadioButton.id
        uncheckableRadioButton.text = text
        uncheckableRadioButton.background = null

        val layoutParams = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Left and top fall back to 0 when the button has no margin params of its own.
        layoutParams.setMargins(
            (uncheckableRadioButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            (uncheckableRadioButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            layoutParams.marginEnd,
            -24
        )

        uncheckableRadioButton.layoutParams = layoutParams
        uncheckableRadioButton.setButtonDrawable(R.drawable.radio_button)

        return uncheckableRadioButton
    }

    /**
     * Builds the collapsed header of an expandable field: a description label with an arrow at its
     * end, both hanging from the bottom of previousId. The label is created unconstrained so that
     * it anchors to previousId rather than to the second-to-last child.
     */
    fun createExpandableRow(item: FormField, previousId: Int): Array<View> {
        val textView = createLabel(item, false, false)

        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            textView.id,
            ConstraintSet.TOP,
            previousId,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            textView.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.applyTo(constraintLayout)

        val imageView = ImageView(context)
        val layoutParams = ConstraintLayout.LayoutParams(marginXl, marginXl)
        imageView.layoutParams = layoutParams
        // The arrow's id is read after the label was added, so it is one above the label's id.
        imageView.id = constraintLayout.childCount
        imageView.setImageResource(R.drawable.asl_expand_collapse)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        constraintLayout.addView(imageView)
        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            imageView.id,
            ConstraintSet.TOP,
            previousId,
            ConstraintSet.BOTTOM,
            marginXs
        )
        constraintSet.connect(imageView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // Ending the label, with its 0 width, at the arrow's start keeps the label's text from
        // running under the arrow.
        constraintSet.connect(textView.id, ConstraintSet.END, imageView.id, ConstraintSet.START)
        constraintSet.applyTo(constraintLayout)

        // The label is element 0 and the arrow element 1.
        return arrayOf(textView, imageView)
    }
}
