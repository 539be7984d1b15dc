/*
 * Describes a school and its sections; schoolId and schoolName become NamedEntity's id and name,
 * and every field has a default.
 */
package app.items.model

data class School(
    val schoolId: Long = 0L,
    val schoolName: String = "",
    val token: String = "",
    val organizationAlias: String? = null,
    val isHomeEnabled: Boolean = false,
    val isCombinedFeedEnabled: Boolean = false,
    val sections: ArrayList<Section> = arrayListOf(),
    val isChecked: Boolean = false,
    val combinedFeedSection: Section = Section(),
) : NamedEntity(schoolId, schoolName)
