/*
 * Supplies a NotificationsDeviceService generated by Retrofit. Get takes a Retrofit from the
 * injected provider, requires the marker and that Retrofit to be non-null, and returns the created
 * implementation.
 */
package app.di.providers;

import app.notifications.api2.NotificationsDeviceService;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ApplicationApiProvider implements Provider<NotificationsDeviceService> {

    public final NotificationDeviceMarker marker;
    public final Provider<Retrofit> retrofitProvider;

    public ApplicationApiProvider(
            NotificationDeviceMarker marker,
            Provider<Retrofit> retrofitProvider
    ) {
        this.marker = marker;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NotificationsDeviceService get() {
        // The provider is queried on each get, so the service is built from whatever Retrofit it
        // yields at that moment.
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(marker);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        NotificationsDeviceService api = retrofit.create(NotificationsDeviceService.class);
        // A null from create throws here, with the expression text as the message.
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(NotificationsDeviceService::class.java)");
        return api;
    }
}
