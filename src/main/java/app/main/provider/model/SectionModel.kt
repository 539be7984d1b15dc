/*
 * Describes one section: its id, name, icon, filters, feature strings, forms text, type and
 * position, with the type defaulting to SectionType.SETTINGS.
 */
package app.main.provider.model

import app.items.model.SectionType

data class SectionModel(
    val id: Long = 0,
    val name: String = "",
    val icon: String = "",
    val sectionFilters: List<FilterModel> = emptyList(),
    val features: List<String> = emptyList(),
    val forms: String = "",
    val type: SectionType = SectionType.SETTINGS,
    val position: Int = 0,
)
