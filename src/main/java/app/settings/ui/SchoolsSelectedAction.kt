/*
 * Hands the picked schools to a SetMySchoolsCoroutine, run in the settings view model's scope so
 * that it is cancelled when the view model is cleared.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import app.items.model.School
import com.branelor.app.settings.ui.SettingsFragment
import kotlinx.coroutines.launch

class SchoolsSelectedAction(private val fragment: SettingsFragment) :
    Function1<List<School>, Unit> {
    override fun invoke(selectedSchools: List<School>) {
        val settingsViewModel = fragment.viewModel
        settingsViewModel.viewModelScope.launch { SetMySchoolsCoroutine(settingsViewModel,selectedSchools)() }
    }
}
