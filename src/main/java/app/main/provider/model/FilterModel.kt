/*
 * Immutable filter entry: id, display name and position, all defaulted.
 */
package app.main.provider.model

data class FilterModel(
    val id: Long = 0,
    val name: String = "",
    val position: Int = 0,
)
