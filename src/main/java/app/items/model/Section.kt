package app.items.model

/**
 * [NamedEntity] to represents a [School]'s Section
 * @property sectionId the Id of the Section
 * @property sectionName the Name of the Section
 * @property iconName the name of the drawable resource Id
 * @property type the section's type
 * @property iconResource the drawable resource Id of the section's icon
 * @property sectionFilters the filters available for the section
 * @property features the features that this section supports
 * @property links the forms links available
 */
data class Section(
    val sectionId: Long = 0L,
    val sectionName: String = "",
    val iconName: String = "",
    val type: SectionType = SectionType.SETTINGS,
    val iconResource: Int = 0,
    val sectionFilters: ArrayList<FilterItem> = arrayListOf(),
    val features: ArrayList<String> = arrayListOf(),
    val links: FormLinks = FormLinks(),
) : NamedEntity(sectionId, sectionName)
