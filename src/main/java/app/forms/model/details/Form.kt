/*
 * Holds a form's identity, address, version, fields and intro texts. Every property has a default,
 * so a Form can be built with no arguments.
 */
package app.forms.model.details

data class Form(
    val formId: Long = 0L,
    val name: String = "",
    val url: String = "",
    val version: String = "",
    val fields: List<FormField> = emptyList(),
    val introHeader: String = "",
    val introBody: String = "",
    val fontColor: String = ""
)
