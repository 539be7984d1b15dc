/*
 * Supplies OrganizationDao from the BlackHatDb given by the injected provider. Get requires the
 * module and the database to be non-null, then the DAO itself, so a null at any step throws
 * instead of being returned.
 */
package app.di.providers;

import app.client.core.organization.data.db.OrganizationDao;

import com.branelor.app.application.db.BlackHatDb;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class OrganizationDaoProvider implements Provider<OrganizationDao> {

    public final NotificationDeviceOptions module;
    public final Provider<BlackHatDb> databaseProvider;

    public OrganizationDaoProvider(
            NotificationDeviceOptions module,
            Provider<BlackHatDb> databaseProvider
    ) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public OrganizationDao get() {
        // The database is fetched before the null checks, so any error raised while building it is
        // thrown from here first.
        BlackHatDb db = databaseProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(db, "db");
        OrganizationDao dao = db.organizationDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
