/*
 * Turns off each enabled notification group absent from the given list, finishing every toggle
 * flow before starting the next.
 */
package app.settings.ui

import app.settings.ui.notification.Notification
import core.extensions.orZero

class UpdateSubscribedPushGroupsCoroutine(
    private val viewModel: SettingsViewModel,
    private val notifications: List<Notification>
) {
    suspend operator fun invoke() {
        viewModel.enabledNotificationItems
            .value
            ?.minus(notifications.toSet())
            ?.forEach { notification ->
                viewModel.notificationsRepository.toggleNotificationGroup(
                    notification.notificationName,
                    notification.notificationId.orZero(),
                    viewModel.deviceId.value.orZero(),
                    false
                ).collect(UpdateSubscribedPushGroupsCollector())

            }
    }
}
