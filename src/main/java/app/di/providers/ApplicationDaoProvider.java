/*
 * Supplies the ApplicationDao from BlackHatDb. Get obtains the database through the injected
 * provider, requires the module and the database to be non-null, and asks the database for its
 * DAO.
 */
package app.di.providers;

import app.client.core.application.local.ApplicationDao;

import com.branelor.app.application.db.BlackHatDb;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationDaoProvider implements Provider<ApplicationDao> {

    public final NotificationDeviceState module;
    public final Provider<BlackHatDb> databaseProvider;

    public ApplicationDaoProvider(
            NotificationDeviceState module,
            Provider<BlackHatDb> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ApplicationDao get() {
        BlackHatDb db = databaseProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(db, "blackHatDb");
        ApplicationDao dao = db.applicationDao();
        // If the database returns no DAO, this throws with the message shown instead of passing
        // null on to whoever requested it.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
