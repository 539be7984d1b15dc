/*
 * Supplies a Retrofit-backed SchoolApi. Each get pulls the current Retrofit from the injected
 * provider, checks that the helper and that Retrofit are non-null, then has Retrofit generate the
 * interface implementation.
 */
package app.base;

import app.api.SchoolApi;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class HomeApiProvider implements Provider<SchoolApi> {

    public final AppHelper appHelper;
    public final Provider<Retrofit> retrofitProvider;

    public HomeApiProvider(
            AppHelper appHelper,
            Provider<Retrofit> retrofitProvider
    ) {
        this.appHelper = appHelper;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SchoolApi get() {
        // The Retrofit is fetched before any check, so an error raised inside its provider
        // surfaces first.
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(appHelper);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        SchoolApi api = retrofit.create(SchoolApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(HomeAPI::class.java)");
        return api;
    }
}
