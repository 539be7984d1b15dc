package app.di.providers;

import app.client.core.application.api.ApplicationAPI;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ApplicationApiProvider implements Provider<ApplicationAPI> {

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
    public ApplicationAPI get() {
        NotificationDeviceMarker apiModule = marker;
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(apiModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object api = retrofit.create(ApplicationAPI.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApplicationAPI::class.java)");
        return (ApplicationAPI) api;
    }
}
