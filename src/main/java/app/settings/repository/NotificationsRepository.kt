package app.settings.repository

import app.network.bound.NetworkBoundResource
import app.notificationgroups.body.NotificationsResponse
import app.notificationgroups.entity.NotificationGroupEntity
import app.settings.mapper.model.NotificationModel
import retrofit2.Response

class NotificationsRepository(
    private val store: NotificationsStore,
) : NetworkBoundResource<
        List<NotificationModel>,
        List<NotificationGroupEntity>,
        NotificationsResponse,
        >() {

    /**
     * Cloud groups carry no checked state, so every mapped model is unchecked; saveToDisk restores
     * it from stored rows.
     */
    override fun mapCloud(item: NotificationsResponse): List<NotificationModel> {
        return item.groups?.map {
            NotificationModel(
                id = it.id?.toLong() ?: 0,
                name = it.name ?: "",
                orgId = it.orgId?.toLong() ?: 0,
            )
        } ?: listOf()
    }

    override fun mapDisk(item: List<NotificationGroupEntity>?): List<NotificationModel> =
        store.mapper.toModels(item)

    override suspend fun fetchFromCloud(): Response<NotificationsResponse> {
        return store.notificationsAPI.getNotificationGroups(parentOrganizationId = 764L)
    }

    override suspend fun loadFromDisk(): List<NotificationGroupEntity>? {
        return store.notificationGroupsDao.getGroups()
    }

    /**
     * Publishes the fresh list, with the stored checked flags, to groupsState before the stored
     * rows are touched, so observers see it even if the write fails.
     */
    override suspend fun saveToDisk(groups: List<NotificationModel>) {
        // The stored rows must be read before clearGroups runs, or the checked flags copied
        // below would be gone.
        val currentGroups = store.notificationGroupsDao.getGroups() ?: listOf()
        // Keep the checked state already stored for each group
        val newGroups = groups.map { group ->
            val old = currentGroups.firstOrNull { it.id == group.id }
            NotificationGroupEntity(
                id = group.id,
                name = group.name,
                isChecked = old?.isChecked ?: false,
                orgId = group.orgId,
            )
        }
        store.groupsState.value = store.mapper.toModels(newGroups)
        store.notificationGroupsDao.clearGroups()
        // Only groups from this response are saved, so stored groups it omits are not written
        // back.
        store.notificationGroupsDao.saveGroups(newGroups)
    }
}
