package app.notifications.retrofit.di;

import app.client.core.notifications.data.repository.remote.NotificationsAPI;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class NotificationsApiProvider implements Provider<NotificationsAPI> {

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
    public NotificationsAPI get() {
        NotificationsHelper helper = notificationsHelper;
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(helper);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object api = retrofit.create(NotificationsAPI.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(NotificationsAPI::class.java)");
        return (NotificationsAPI) api;
    }
}
