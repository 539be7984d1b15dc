/*
 * Supplies NotificationsApi through Retrofit. Get takes a Retrofit from the injected provider,
 * requires the helper and that Retrofit to be non-null, then returns the implementation Retrofit
 * builds.
 */
package app.notifications.retrofit.di;

import app.notifications.api.NotificationsApi;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class NotificationsApiProvider implements Provider<NotificationsApi> {

    public final NotificationsHelper notificationsHelper;
    public final Provider<Retrofit> retrofitProvider;

    public NotificationsApiProvider(
            NotificationsHelper notificationsHelper,
            Provider<Retrofit> retrofitProvider
    ) {
        this.notificationsHelper = notificationsHelper;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NotificationsApi get() {
        // The Retrofit is obtained before the null checks, so it is requested even when the helper
        // check then throws.
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(notificationsHelper);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        NotificationsApi api = retrofit.create(NotificationsApi.class);
        // A null from create throws here, carrying the expression text as its message.
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(NotificationsApi::class.java)");
        return api;
    }
}
