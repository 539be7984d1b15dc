package app.settings.ui

import app.items.model.School

class SetMySchoolsCoroutine(
    private val viewModel: SettingsViewModel,
    private val schools: List<School>
) {
    // Marks newly selected schools as checked and deselected ones as unchecked
    suspend operator fun invoke() {
        // A null group-schools value counts as an empty selection, so every school in `schools` is
        // then checked.
        val checkedSchools = viewModel.groupSchools.value.orEmpty()
        // Schools in `schools` but absent from the current selection are checked.
        for (school in schools.filter { !checkedSchools.contains(it) }) {
            viewModel.organizationRepository.setSchoolChecked(school.id, true)
        }
        // Schools in the current selection but absent from `schools` are unchecked.
        for (school in checkedSchools.filter { !schools.contains(it) }) {
            viewModel.organizationRepository.setSchoolChecked(school.id, false)
        }
    }

}
