package app.notificationgroups.repository

import app.notificationgroups.entity.NotificationGroupEntity

import kotlinx.coroutines.flow.Flow

/**
 * Source of notification groups, combining cached reads, an observable stream and server refresh.
 */
interface NotificationGroupsRepository {
    suspend fun getGroups(): List<NotificationGroupEntity>?
    fun observeGroups(): Flow<List<NotificationGroupEntity>>
    suspend fun saveGroups(groups: MutableList<NotificationGroupEntity>?)
    suspend fun refreshGroups()
    /**
     * Returns null when no group has this id.
     */
    suspend fun getGroupById(id: Long): NotificationGroupEntity?
    suspend fun toggleGroup(id: Long)
    suspend fun removeGroup(id: Long)
}
