/*
 * Describes one form field: its identity, a type that defaults to an input field, its display
 * texts and any selectable items.
 */
package app.forms.model.details

import com.branelor.app.forms.provider.repository.api.models.FormFieldTypes

data class FormField(
    val id: Long = 0L,
    val name: String = "",
    val fieldType: FormFieldTypes = FormFieldTypes.INPUT_FIELD,
    val label: String = "",
    val description: String = "",
    val items: List<FormItem> = emptyList()
)
