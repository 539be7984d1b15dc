/*
 * Room database with five entity tables at schema version 1, no exported schema, and three DAOs
 * whose implementations Room generates.
 */
package com.branelor.app.application.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.client.core.application.local.ApplicationDao;
import app.client.core.notificationgroups.data.db.NotificationGroupsDao;
import app.client.core.organization.data.db.OrganizationDao;
import app.notification.entity.NotificationDeviceEntity;
import app.notificationgroups.entity.NotificationGroupEntity;
import com.example.app.main.provider.db.feed.FeedFlags;
import com.example.app.main.provider.db.feed.FeedMeta;
import com.example.app.main.provider.db.feed.FeedTabDto;

/**
 * Room compares this version with the one stored on the device, so changing an entity means
 * raising it.
 */
@Database(entities = {FeedFlags.class, FeedMeta.class, FeedTabDto.class, NotificationDeviceEntity.class,
        NotificationGroupEntity.class}, version = 1, exportSchema = false)
public abstract class BlackHatDb extends RoomDatabase {
    public abstract OrganizationDao organizationDao();

    public abstract NotificationGroupsDao notificationGroupsDao();

    public abstract ApplicationDao applicationDao();
}
