/*
 * Holds one line of a score: an optional id and text, plus a primary flag.
 */
package app.athletics.model.schedule

data class AthleticsScoreLine(
    val id: Long? = null,
    val isPrimary: Boolean = false,
    val text: String? = null
)
