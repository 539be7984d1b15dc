/*
 * Passes a picked school's id to the view model's organization repository, to be stored as the
 * default school.
 */
package app.settings.ui

import app.items.model.School
import com.branelor.app.settings.ui.SettingsFragment

class SchoolSelectedAction(private val fragment: SettingsFragment) : Function1<School, Unit> {
    override fun invoke(selectedSchool: School) {
        val settingsViewModel = fragment.viewModel
        settingsViewModel.organizationRepository.setDefaultSchool(selectedSchool.id)
    }
}
