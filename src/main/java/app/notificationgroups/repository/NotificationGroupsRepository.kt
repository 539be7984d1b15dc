/*
 * Room queries over the NotificationGroupEntity table. They cover one-shot and Flow-observed reads
 * of every row, bulk saves, clearing the whole table, and lookup, checking and removal by id. The
 * Flow emits again after the table changes.
 */
package app.notificationgroups.repository

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.notificationgroups.entity.NotificationGroupEntity

import kotlinx.coroutines.flow.Flow

interface NotificationGroupsRepository {
    @Query("SELECT * FROM NotificationGroupEntity")
    suspend fun getGroups(): List<NotificationGroupEntity>?
    @Query("SELECT * FROM NotificationGroupEntity")
    fun observeGroups(): Flow<List<NotificationGroupEntity>>
    /**
     * When an id already exists, REPLACE overwrites the whole stored row, so isChecked takes the
     * value from the incoming entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGroups(groups: List<NotificationGroupEntity>?)
    @Query("DELETE FROM NotificationGroupEntity")
    suspend fun clearGroups()
    @Query("SELECT * FROM NotificationGroupEntity WHERE id = :id")
    suspend fun getGroupById(id: Long): NotificationGroupEntity?
    @Query("UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = :id")
    suspend fun checkGroup(id: Long)
    @Query("DELETE FROM NotificationGroupEntity WHERE id = :id")
    suspend fun removeGroup(id: Long)
}
