/*
 * Shows a form and a status frame while it loads. setupViews copies a forms section's link into
 * the view model's URL, rebuilds the form through FormObserver whenever a preview arrives, and
 * shows the status frame when loading starts. FormObserver lays out the intro, each field and a
 * send button in a ConstraintLayout through one FormViewBuilder, giving each view it adds an id
 * equal to its child index. Choice fields go into the builder's results, and the builder is handed
 * to SubmitClickListener. statusMessageVisible both drives the status frame's fade and keeps it
 * from being shown twice.
 */
package com.branelor.app.forms.ui

import android.animation.ValueAnimator
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.forms.model.details.Form
import app.forms.model.details.FormField
import app.forms.model.details.FormFieldValue
import app.forms.status.BackgroundAnimatorListener
import app.forms.status.CheckedChangeListener
import app.forms.status.DateSetListener
import app.forms.status.ExpandClickListener
import app.forms.status.FormViewBuilder
import app.forms.status.FormsViewModel
import app.forms.status.RadioSelectListener
import app.forms.status.SelectionChangeListener
import app.forms.status.StatusFrameVisibilityListener
import app.forms.status.StatusIconAnimationCallback
import app.forms.status.SubmitClickListener
import app.forms.status.TimeSetListener
import app.forms.status.ToggleClickListener
import app.items.model.SectionType
import app.main.resource.Resource.LoadingResource
import app.ui.binding.FormsFragmentBinding
import app.util.toPx
import com.branelor.app.forms.provider.repository.api.models.FormFieldTypes
import com.branelor.washington50.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import fragment.BaseViewModelFragment
import java.util.Calendar

class FormsFragment : BaseViewModelFragment<FormsFragmentBinding>() {

    override val viewModel: FormsViewModel by viewModels { viewModelFactory }

    /**
     * Each assignment, even of the same value, restarts the fade: alpha snaps to the start value
     * and animates to the end, 0 to 1 when showing and 1 to 0 when hiding.
     */
    var statusMessageVisible = false
        set(visible) {
            field = visible
            binding.clFormsStatusMessageFragment.alpha = if (visible) 0f else 1f
            binding.clFormsStatusMessageFragment.animate().alpha(if (visible) 1f else 0f)
                .setListener(StatusFrameVisibilityListener(this, visible)).start()
        }

    override fun getLayoutId() = R.layout.forms_fragment

    override fun setupViews() {
        // Only a forms-type section with a non-empty link sets the URL, and only when it differs,
        // because LiveData notifies its observers even when it is set to an equal value.
        viewModel.section.observe(viewLifecycleOwner) { section ->
            if (section.type == SectionType.FORMS && section.links.forms.isNotEmpty()
                && viewModel.mutableUrl.value != section.links.forms
            ) viewModel.mutableUrl.value = section.links.forms
        }
        viewModel.preview.observe(viewLifecycleOwner, FormObserver())
        // The flag check keeps a second LoadingResource from restarting the loading animation
        // while the frame is up.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            if (status is LoadingResource && !statusMessageVisible) showStatus()
        }
    }

    private fun showStatus() {
        statusMessageVisible = true
        // INVISIBLE hides the form but keeps its layout space.
        binding.svForm.visibility = View.INVISIBLE
        // The background fades from transparent to the primary color over 300 ms, with each
        // frame's color passed to BackgroundAnimatorListener.
        ValueAnimator.ofArgb(Color.TRANSPARENT, resources.getColor(R.color.colorPrimary, null)).apply {
            addUpdateListener(BackgroundAnimatorListener(this@FormsFragment))
            duration = 300L
        }.start()
        val icon = resources.getDrawable(R.drawable.avd_form_loading, null) as AnimatedVectorDrawable
        binding.bFormsStatusMessage.icon = icon
        binding.bFormsStatusMessage.text = ""
        // Registered before start() so the callback also gets the start event.
        icon.registerAnimationCallback(StatusIconAnimationCallback(this, icon))
        icon.start()
    }

    /** Builds the form's views: intro, one block per field, then the send button. */
    inner class FormObserver : Observer<Form> {
        /**
         * Gives listeners that receive this observer, such as SubmitClickListener, the outer
         * fragment.
         */
        val fragment: FormsFragment get() = this@FormsFragment

        override fun onChanged(form: Form) {
            val layout = binding.clForm
            // Keeps only the first child and drops every view an earlier preview built, so a new
            // form replaces the old one instead of being appended.
            layout.removeViews(1, layout.childCount - 1)
            binding.tvFormTitle.text = form.introHeader
            // A new builder per form, so its results hold only this form's fields.
            val builder = FormViewBuilder(requireContext(), layout, form.fontColor)
            // The intro body goes through the same label builder, wrapped in a FormField that
            // carries only a description.
            builder.createLabel(FormField(description = form.introBody), false, true)
            form.fields.forEach { field ->
                val header = builder.createLabel(field, true, true)
                // Radio and multiple choice get collapsible option lists, date and time get
                // picker-backed inputs, and any other type gets a plain text input.
                when (field.fieldType) {
                    FormFieldTypes.RADIO -> addRadio(builder, field, header.id)
                    FormFieldTypes.MULTIPLE_CHOICE -> addMultipleChoice(builder, field, header.id)
                    FormFieldTypes.DATE, FormFieldTypes.TIME -> addPicker(builder, field)
                    else -> builder.createEditText(field, true)
                }
            }
            val submit = MaterialButton(requireContext())
            // The id is the child count before adding, so it matches the button's index: with 9
            // children it gets id 9 and becomes child 9.
            submit.id = layout.childCount
            submit.setText(R.string.send)
            layout.addView(submit)
            builder.constrainTop(submit.id, 18.toPx())
            // The listener gets this observer, the builder with its recorded results, and the
            // form.
            submit.setOnClickListener(SubmitClickListener(this, builder, form))
        }

        private fun addPicker(builder: FormViewBuilder, field: FormField) {
            val input = builder.createEditText(field, true)
            // Not focusable, so a tap runs the click listener and opens a picker instead of the
            // keyboard.
            input.isFocusable = false
            // Read once when the field is built, so a picker opens at that moment's date or time,
            // not the moment of the tap.
            val now = Calendar.getInstance()
            // Date fields open a date picker and the other kind (time) a 12-hour time picker; each
            // writes through its set listener into this input.
            input.setOnClickListener {
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so March passes as 2.
                if (field.fieldType == FormFieldTypes.DATE) DatePickerDialog(
                    requireContext(), DateSetListener(input),
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
                ).show()
                else TimePickerDialog(
                    requireContext(), TimeSetListener(input),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false
                ).show()
            }
        }

        private fun addRadio(builder: FormViewBuilder, field: FormField, headerId: Int) {
            // The row gives the view showing the chosen value and its arrow.
            val (valueView, arrow) = builder.createExpandableRow(field, headerId)
            val group = RadioGroup(requireContext())
            // One radio button per item, in item order.
            field.items.forEach { group.addView(builder.createRadioButton(it.name)) }
            val divider = View(requireContext()).apply { setBackgroundResource(R.drawable.divider) }
            // The group sits under the value view and the divider under the group.
            addBelow(builder, group, valueView.id)
            addBelow(builder, divider, group.id)
            // Hidden until the row is toggled open.
            group.visibility = View.GONE
            group.setOnCheckedChangeListener(
                RadioSelectListener(builder, group, valueView as TextView, field, divider, arrow as ImageView)
            )
            // One listener is shared by the value view and the arrow, so both open and close the
            // same group.
            val toggle = ToggleClickListener(builder, divider, valueView, group, arrow)
            valueView.setOnClickListener(toggle)
            arrow.setOnClickListener(toggle)
            // The radio group is this field's result, recorded under the field's name.
            builder.results.add(FormFieldValue(field.name, group))
        }

        private fun addMultipleChoice(builder: FormViewBuilder, field: FormField, headerId: Int) {
            val (valueView, arrow) = builder.createExpandableRow(field, headerId)
            val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
            // One selection listener per field, starting from an empty list, is shared by every
            // checkbox through its CheckedChangeListener.
            val listener = SelectionChangeListener(builder, ArrayList(), valueView as TextView, field)
            field.items.forEach { item ->
                content.addView(MaterialCheckBox(requireContext()).apply {
                    text = item.name
                    setOnCheckedChangeListener(CheckedChangeListener(builder, item, listener))
                })
            }
            addBelow(builder, content, valueView.id)
            // Options start collapsed.
            content.visibility = View.GONE
            val expand = ExpandClickListener(builder, content, arrow as ImageView)
            valueView.setOnClickListener(expand)
            arrow.setOnClickListener(expand)
            // For multiple choice the result is the value text view, not the checkboxes.
            builder.results.add(FormFieldValue(field.name, valueView))
        }

        private fun addBelow(builder: FormViewBuilder, view: View, anchorId: Int) {
            // The id is the child count before adding, which becomes the view's index: a layout
            // with 12 children gives id 12.
            view.id = builder.constraintLayout.childCount
            // In a ConstraintLayout a width of 0 means match constraints; the height wraps the
            // content.
            view.layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            builder.constraintLayout.addView(view)
            // Placed directly below the anchor, with no margin.
            builder.constrainTop(view.id, 0, anchorId)
        }
    }
}
