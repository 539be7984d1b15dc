/*
 * Room DAO that declares nothing itself; its methods come from NotificationDeviceRepository.
 */
package app.client.core.application.local;

import androidx.room.Dao;

import app.notifications.repository.NotificationDeviceRepository;

@Dao
public interface ApplicationDao extends NotificationDeviceRepository {
}
