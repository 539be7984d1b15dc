/*
 * Supplies api.schools.SchoolApi, a different interface from the app.api one, by letting the
 * Retrofit from the injected provider implement it; the module and that Retrofit must be non-null.
 */
package app.di.providers;

import api.schools.SchoolApi;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class OrganizationApiProvider implements Provider<SchoolApi> {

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
    public SchoolApi get() {
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit builds the implementation from the interface's annotated methods, and the
        // create call is repeated on every get.
        SchoolApi api = retrofit.create(SchoolApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(SchoolApi::class.java)");
        return api;
    }
}
