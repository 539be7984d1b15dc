package app.settings.ui

import androidx.lifecycle.viewModelScope
import app.settings.mapper.model.NotificationModel
import com.branelor.app.settings.ui.SettingsFragment
import kotlinx.coroutines.launch

class GroupsSelectedAction (private val fragment: SettingsFragment) :
    Function1<List<NotificationModel>, Unit> {
    override fun invoke(selectedNotifications: List<NotificationModel>) {
        val viewModel = fragment.viewModel
        // The two updates are launched as separate coroutines, so they may run concurrently and
        // finish in either order; neither waits for the other.
        viewModel.viewModelScope.launch (block = UpdatePushGroupsCoroutine(viewModel, selectedNotifications))
        viewModel.viewModelScope.launch (block = UpdateSubscribedPushGroupsCoroutine(viewModel, selectedNotifications))
    }
}
