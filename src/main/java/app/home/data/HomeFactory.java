/*
 * Builds FeedSources from a SchoolApi and a FeedMapper, fetching both from their providers each
 * time get runs.
 */
package app.home.data;

import app.api.SchoolApi;
import app.feed.mapper.FeedMapper;

import javax.inject.Provider;

public final class HomeFactory implements Provider<FeedSources> {

    public final Provider<SchoolApi> homeApiProvider;
    public final Provider<FeedMapper> homeServiceProvider;

    public HomeFactory(
            Provider<SchoolApi> homeApiProvider,
            Provider<FeedMapper> homeServiceProvider
    ) {
        this.homeApiProvider = homeApiProvider;
        this.homeServiceProvider = homeServiceProvider;
    }

    @Override
    public FeedSources get() {
        // The API provider is called before the mapper provider, so an error from it is thrown
        // first and the mapper is never requested.
        return new FeedSources(homeApiProvider.get(), homeServiceProvider.get());
    }
}
