/*
 * Turns on, through the repository, each given notification group missing from the enabled list,
 * finishing every toggle flow before starting the next.
 */
package app.settings.ui

import app.settings.ui.notification.Notification
import core.extensions.orZero

class UpdatePushGroupsCoroutine(
    private val viewModel: SettingsViewModel,
    private val notifications: List<Notification>
) {
    suspend operator fun invoke() {
        notifications
            .filter { !viewModel.enabledNotificationItems.value.orEmpty().contains(it) }
            .forEach { notification ->
                viewModel.notificationsRepository.toggleNotificationGroup(
                    notification.notificationName,
                    notification.notificationId.orZero(),
                    viewModel.deviceId.value.orZero(),
                    true
                ).collect(UpdatePushGroupsCollector())
            }
    }
}
