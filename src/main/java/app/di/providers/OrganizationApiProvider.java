package app.di.providers;

import app.client.core.organization.data.api.OrganizationAPI;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class OrganizationApiProvider implements Provider<OrganizationAPI> {

    public final NotificationDeviceOptions module;
    public final Provider<Retrofit> retrofitProvider;

    public OrganizationApiProvider(
            NotificationDeviceOptions module,
            Provider<Retrofit> retrofitProvider
    ) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrganizationAPI get() {
        NotificationDeviceOptions organizationModule = module;
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(organizationModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object api = retrofit.create(OrganizationAPI.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(OrganizationAPI::class.java)");
        return (OrganizationAPI) api;
    }
}
