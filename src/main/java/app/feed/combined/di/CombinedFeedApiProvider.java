/*
 * Supplies CombinedFeedApi. Get takes a Retrofit from the injected provider, requires the
 * placeholder and that Retrofit to be non-null, and returns the implementation Retrofit generates.
 */
package app.feed.combined.di;

import app.news.feed.api.CombinedFeedApi;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class CombinedFeedApiProvider implements Provider<CombinedFeedApi> {

    public final CombinedFeedPlaceholder feedPlaceholder;
    public final Provider<Retrofit> retrofitProvider;

    public CombinedFeedApiProvider(
            CombinedFeedPlaceholder feedPlaceholder,
            Provider<Retrofit> retrofitProvider
    ) {
        this.feedPlaceholder = feedPlaceholder;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CombinedFeedApi get() {
        Retrofit retrofit = retrofitProvider.get();
        // The module's provide method is inlined here
        Objects.requireNonNull(feedPlaceholder);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit generates an object whose methods issue the requests declared on
        // CombinedFeedApi.
        CombinedFeedApi api = retrofit.create(CombinedFeedApi.class);
        // A null from create throws here rather than reaching the caller.
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(CombinedFeedApi::class.java)");
        return api;
    }
}
