/*
 * Holds one selectable item's id and name, which default to zero and an empty string.
 */
package app.forms.model.details

data class FormItem(
    val id: Long = 0L,
    val name: String = ""
)
