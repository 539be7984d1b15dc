/*
 * Holds the in-memory school and section selection as StateFlows and keeps the network
 * interceptor's school id, token and section id in step with it. The organizations list must be
 * filled first, because selectSchool and setDefaultSchool look ids up in it. selectSchool sets the
 * school, then picks a section through selectSection, which reads the newly selected school. Check
 * state goes straight to the DAO, and the default school id goes to preferences.
 */
package app.main.provider.repository

import app.main.PreferenceStore
import api.schools.SchoolApi
import com.example.app.main.provider.db.OrganizationDao
import app.feed.parse.FeedParser
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import app.notifications.network.PlaceholderUrlInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OrganizationStore(
    val api: SchoolApi,
    val db: OrganizationDao,
    val mapper: FeedParser,
    val interceptor: PlaceholderUrlInterceptor,
    val preferences: PreferenceStore,
) {
    /**
     * Each private MutableStateFlow starts from an empty model and is exposed read-only through
     * its paired StateFlow.
     */
    private val defaultSchool = MutableStateFlow(SchoolsModel())
    val defaultSchoolFlow: StateFlow<SchoolsModel> = defaultSchool

    private val schoolSelection = MutableStateFlow(SchoolsModel())
    val selectedSchoolFlow: StateFlow<SchoolsModel> = schoolSelection

    private val sectionSelection = MutableStateFlow(SectionModel())
    val selectedSectionFlow: StateFlow<SectionModel> = sectionSelection

    /**
     * Unlike the selection flows, organizations and isSingleSchool are public and mutable, so
     * outside code writes them directly.
     */
    val organizations = MutableStateFlow<List<SchoolsModel>>(listOf())
    val schools: StateFlow<List<SchoolsModel>> = organizations

    val isSingleSchool = MutableStateFlow(false)
    val isSingleSchoolFlow: StateFlow<Boolean> = isSingleSchool

    fun selectSchool(id: Long) {
        // first throws NoSuchElementException when no school in the list has this id.
        val org = schools.value.first { it.id == id }
        interceptor.setSchoolId(id.toString())
        interceptor.setApiToken(org.token)
        schoolSelection.value = org
        // Keep the currently selected section type if the new school has it, otherwise take its first section
        val selectedSection = sectionSelection.value
        // Example: the current section has type X and the new school has section 12 of type X, so
        // 12 is chosen; a school with no sections throws here.
        val section = org.sections.firstOrNull { it.type == selectedSection.type } ?: org.sections.first()
        // Runs after the school selection is set, because selectSection searches the selected
        // school's sections.
        selectSection(section.id)
    }

    fun selectSection(id: Long) {
        interceptor.setSectionId(id.toString())
        // The id must belong to the selected school, or first throws.
        sectionSelection.value = selectedSchoolFlow.value.sections.first { it.id == id }
    }

    fun setDefaultSchool(id: Long) {
        val updated = schools.value.first { it.id == id }
        defaultSchool.value = updated
        // Only the id is persisted; the default school flow resets on restart.
        preferences.prefs.edit().putLong("default_school_id", id).apply()
    }

    /**
     * Only the database changes here; the schools flow is not updated by this call.
     */
    suspend fun setSchoolChecked(schoolId: Long, checked: Boolean) {
        if (checked) {
            db.checkSchool(schoolId)
        } else {
            db.uncheckSchool(schoolId)
        }
    }
}
