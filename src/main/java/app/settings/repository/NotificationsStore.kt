/*
 * Holds the API, DAO and mapper that the group repositories and call objects share, plus an
 * in-memory list of current groups. groupsState stays writable for those classes, and
 * NotificationsRepository.saveToDisk fills it, while groups exposes the same flow read-only.
 */
package app.settings.repository

import app.main.resource.Resource
import app.notificationgroups.api.NotificationGroupsApi
import app.notificationgroups.repository.NotificationGroupsRepository
import app.settings.mapper.NotificationMapper
import app.settings.mapper.model.NotificationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NotificationsStore(
    val notificationsAPI: NotificationGroupsApi,
    val notificationGroupsDao: NotificationGroupsRepository,
    val mapper: NotificationMapper,
) {

    /**
     * Starts empty, so collectors get an empty list until a list is published.
     */
    val groupsState = MutableStateFlow<List<NotificationModel>>(listOf())
    val groups: StateFlow<List<NotificationModel>> = groupsState

    /**
     * Builds a new ToggleGroupCall for every request.
     */
    fun toggleNotificationGroup(
        notificationGroupName: String,
        groupId: Long,
        deviceId: Long,
        enable: Boolean,
    ): Flow<Resource<NotificationModel>> =
        ToggleGroupCall(this, enable, groupId, deviceId, notificationGroupName).resultFlow
}
