/*
 * Converts provider-layer school and section models into item-layer School and Section objects.
 * toSchools maps each model through toSchool, and toSchool sends both the regular sections and the
 * combined feed section through toSection, so one icon lookup serves every section.
 */
package school.mapper

import app.items.model.FilterItem
import app.items.model.FormLinks
import app.items.model.School
import app.items.model.Section
import app.items.model.SectionKind
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel

class SchoolMapper {
    fun toSchool(model: SchoolsModel): School = School(
        schoolId = model.id,
        schoolName = model.name,
        token = model.token,
        organizationAlias = model.organizationAlias,
        isHomeEnabled = model.isHomeScreenEnabled,
        isCombinedFeedEnabled = model.isCombinedFeedEnabled,
        sections = ArrayList(model.sections.map { toSection(it) }),
        isChecked = model.isChecked,
        combinedFeedSection = toSection(model.combinedFeedSection)
    )

    /**
     * The icon resource comes from the first SectionKind whose keywords contain the icon name. If
     * none match, for example with an unrecognized icon, SectionKind.DEFAULT's resource is used.
     * The filter and feature lists are copied into new ArrayLists.
     */
    fun toSection(model: SectionModel): Section = Section(
        sectionId = model.id,
        sectionName = model.name,
        iconName = model.icon,
        type = model.type,
        iconResource = SectionKind.values().find { it.keywords.contains(model.icon) }?.iconResource
            ?: SectionKind.DEFAULT.iconResource,
        sectionFilters = ArrayList(model.sectionFilters.map { FilterItem(it.id, it.name) }),
        features = ArrayList(model.features),
        links = FormLinks(model.forms)
    )

    fun toSchools(schools: List<SchoolsModel>): List<School> =
        schools.map { this.toSchool(it) }

}
