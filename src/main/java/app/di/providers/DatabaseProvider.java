/*
 * Opens the app's Room database. Get takes the Application from its provider, requires the module
 * and the application to be non-null, and builds BlackHatDb stored under the name "blackhat_db".
 * Every call builds a new database object.
 */
package app.di.providers;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.branelor.app.application.db.BlackHatDb;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseProvider implements Provider<BlackHatDb> {

    public final NotificationDeviceState module;
    public final Provider<Application> applicationProvider;

    public DatabaseProvider(
            NotificationDeviceState module,
            Provider<Application> applicationProvider
    ) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public BlackHatDb get() {
        Application application = applicationProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(application, "app");
        RoomDatabase.Builder<BlackHatDb> builder = Room.databaseBuilder(application, BlackHatDb.class, "blackhat_db");
        // When the stored schema has no migration path to the current version, Room drops and
        // recreates the tables, so local data is lost instead of opening the database failing.
        builder.fallbackToDestructiveMigration();
        BlackHatDb database = builder.build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026uctiveMigration().build()");
        return database;
    }
}
