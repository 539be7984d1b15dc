package app.forms.model.details

/**
 * Every field has a default, so Form() builds an empty form.
 */
data class Form(
    val id: Long = 0L,
    val name: String = "",
    val url: String = "",
    val version: String = "",
    val fields: List<FormField> = emptyList(),
    val introTitle: String = "",
    val introDescription: String = "",
    val fontColor: String = ""
)
