/*
 * Describes one school: its id, name, token, alias, feature flags, combined-feed section, list of
 * sections and a checked state, with every field defaulted.
 */
package app.main.provider.model

data class SchoolsModel(
    val id: Long = 0,
    val name: String = "",
    val token: String = "",
    val organizationAlias: String = "",
    val isHomeScreenEnabled: Boolean = false,
    val isCombinedFeedEnabled: Boolean = false,
    val combinedFeedSection: SectionModel = SectionModel(),
    val sections: List<SectionModel> = emptyList(),
    val isChecked: Boolean = false,
)
