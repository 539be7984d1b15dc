package app.items.model

/**
 * Contains the links of a [Section]
 *
 * [forms]: Forms link
 */
data class FormLinks(
    var forms: String = "",
) {
    /**
     * Prints as "Links", not the class name FormLinks.
     */
    override fun toString(): String {
        return "Links(forms=$forms)"
    }
}
