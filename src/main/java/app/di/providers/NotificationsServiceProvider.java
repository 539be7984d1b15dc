package app.di.providers;

import app.client.core.notificationgroups.data.api.NotificationsAPI;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class NotificationsServiceProvider implements Provider<NotificationsAPI> {

    public final NotificationDeviceFlags module;
    public final Provider<Retrofit> retrofitProvider;

    public NotificationsServiceProvider(
            NotificationDeviceFlags module,
            Provider<Retrofit> retrofitProvider
    ) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NotificationsAPI get() {
        NotificationDeviceFlags groupsModule = module;
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(groupsModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object api = retrofit.create(NotificationsAPI.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(NotificationsAPI::class.java)");
        return (NotificationsAPI) api;
    }
}
