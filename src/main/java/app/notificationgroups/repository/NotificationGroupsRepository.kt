package app.notificationgroups.repository

import app.notificationgroups.entity.NotificationGroupEntity

import g.a.d2.b

/**
 * Source of notification groups, combining cached reads, an observable stream and server refresh.
 */
interface NotificationGroupsRepository {
    suspend fun getGroups(): List<NotificationGroupEntity>?
    fun observeGroups(): b<List<NotificationGroupEntity>>
    suspend fun saveGroups(groups: MutableList<NotificationGroupEntity>?)
    suspend fun refreshGroups()
    /**
     * Returns null when no group has this id.
     */
    suspend fun getGroupById(id: Long): NotificationGroupEntity?
    suspend fun toggleGroup(id: Long)
    suspend fun removeGroup(id: Long)
}
