/*
 * Supplies the fetch, save, load and mapping steps of a NetworkBoundResource for one enable or
 * disable of a notification group, and NotificationsStore hands out its resultFlow. Every argument
 * is fixed at construction, so each toggle needs its own instance.
 */
package app.settings.repository

import app.network.bound.NetworkBoundResource
import app.notificationgroups.body.EnableNotificationGroupRequestBody
import app.notificationgroups.body.NotificationGroupRequestBody
import app.notificationgroups.body.ToggleNotificationResponse
import app.notificationgroups.entity.NotificationGroupEntity
import app.settings.mapper.model.NotificationModel
import retrofit2.Response

class ToggleGroupCall(
    private val store: NotificationsStore,
    private val enable: Boolean,
    private val groupId: Long,
    private val deviceId: Long,
    private val name: String,
) : NetworkBoundResource<
        NotificationModel,
        NotificationGroupEntity?,
        ToggleNotificationResponse,
        >() {
    /**
     * The response body is not read, so every cloud result maps to a blank NotificationModel with
     * id 0.
     */
    override fun mapCloud(item: ToggleNotificationResponse) = NotificationModel()

    /**
     * When no row matches groupId, the null entity maps to the all-default model.
     */
    override fun mapDisk(item: NotificationGroupEntity?) = store.mapper.toModel(item)

    /**
     * Enabling creates a group by name for deviceId and does not send groupId; disabling deletes by
     * groupId and deviceId.
     */
    override suspend fun fetchFromCloud(): Response<ToggleNotificationResponse> {
        return if (enable) {
            store.notificationsAPI.createNotificationGroup(
                deviceId,
                EnableNotificationGroupRequestBody(
                    group = NotificationGroupRequestBody(
                        name = name,
                    )
                )
            )
        } else {
            store.notificationsAPI.deleteNotificationGroup(groupId, deviceId)
        }
    }

    override suspend fun loadFromDisk(): NotificationGroupEntity? {
        return store.notificationGroupsDao.getGroupById(groupId)
    }

    /**
     * Enabling marks the stored row with groupId as checked, and disabling removes that row. Both
     * act on the local groupId, while the enable request sends only the name.
     */
    override suspend fun saveToDisk(item: NotificationModel) {
        if (enable)
            store.notificationGroupsDao.checkGroup(groupId)
        else
            store.notificationGroupsDao.removeGroup(groupId)
    }

}
