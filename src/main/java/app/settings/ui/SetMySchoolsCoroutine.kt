package app.settings.ui

import app.items.model.School

class SetMySchoolsCoroutine(
    private val viewModel: SettingsViewModel,
    private val schools: List<School>
) {
    // Loads newly selected schools as enabled and deselected ones as disabled
    suspend operator fun invoke() {
        // A null group-schools value counts as an empty selection, so every school in `schools` is
        // then loaded with true.
        val newSchools = viewModel.groupSchools.value.orEmpty()
        // Schools in `schools` but absent from the current selection are loaded with true.
        for (school in schools.filter { !newSchools.contains(it) }) {
            viewModel.organizationRepository.loadOrganizations(school.id, true)
        }
        // Schools in the current selection but absent from `schools` are loaded with false.
        for (school in newSchools.filter { !schools.contains(it) }) {
            viewModel.organizationRepository.loadOrganizations(school.id, false)
        }
    }

}
