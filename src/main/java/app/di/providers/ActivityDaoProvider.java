/*
 * Supplies the NotificationGroupsDao by asking the BlackHatDb from the injected provider for it.
 * Get checks the module, the database and the returned DAO for null, and throws rather than hand
 * back a missing value.
 */
package app.di.providers;

import app.client.core.notificationgroups.data.db.NotificationGroupsDao;

import com.branelor.app.application.db.BlackHatDb;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDaoProvider implements Provider<NotificationGroupsDao> {

	public final NotificationDeviceFlags module;
	public final Provider<BlackHatDb> databaseProvider;

	public ActivityDaoProvider(
			NotificationDeviceFlags module,
			Provider<BlackHatDb> databaseProvider
	) {
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	@Override
	public NotificationGroupsDao get() {
		BlackHatDb db = databaseProvider.get();
		// The module's provide method is inlined here
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(db, "db");
		NotificationGroupsDao dao = db.notificationGroupsDao();
		// A null DAO fails here with the message shown, because callers are promised a non-null
		// value.
		Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
		return dao;
	}
}
