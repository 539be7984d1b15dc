/*
 * Supplies NotificationGroupsApi through Retrofit. Get obtains a Retrofit from the injected
 * provider, requires the module and that Retrofit to be non-null, and returns the implementation
 * Retrofit creates for the interface.
 */
package app.di.providers;

import app.notificationgroups.api.NotificationGroupsApi;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class NotificationsServiceProvider implements Provider<NotificationGroupsApi> {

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
    public NotificationGroupsApi get() {
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        NotificationGroupsApi api = retrofit.create(NotificationGroupsApi.class);
        // The result of create is checked so that a missing value throws here, with the expression
        // text as the message.
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(NotificationGroupsApi::class.java)");
        return api;
    }
}
