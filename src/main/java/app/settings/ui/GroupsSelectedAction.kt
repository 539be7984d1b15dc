/*
 * Handles a chosen notification list by launching two separate coroutines in the settings view
 * model's scope, each given that view model and the same selection.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import app.settings.ui.notification.Notification
import com.branelor.app.settings.ui.SettingsFragment
import kotlinx.coroutines.launch

class GroupsSelectedAction (private val fragment: SettingsFragment) :
    Function1<List<Notification>, Unit> {
    override fun invoke(selectedNotifications: List<Notification>) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { UpdatePushGroupsCoroutine(viewModel, selectedNotifications)() }
        // Separate launches, so neither waits for the other and which finishes first is not fixed.
        viewModel.viewModelScope.launch { UpdateSubscribedPushGroupsCoroutine(viewModel, selectedNotifications)() }
    }
}
