/*
 * Room DAO with no members of its own; all come from NotificationGroupsRepository.
 */
package app.client.core.notificationgroups.data.db;

import androidx.room.Dao;

import app.notificationgroups.repository.NotificationGroupsRepository;

@Dao
public interface NotificationGroupsDao extends NotificationGroupsRepository {
}
