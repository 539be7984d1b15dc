/*
 * Builds a new CombinedFeedRepository on every get, around whichever CombinedFeedDataSourceFactory
 * the injected provider returns at that moment.
 */
package app.feed.combined.factory;

import app.feed.combined.factory.deps.CombinedFeedDataSourceFactory;

import javax.inject.Provider;

public final class CombinedFeedApiFactory implements Provider<CombinedFeedRepository> {

    public final Provider<CombinedFeedDataSourceFactory> provider;

    public CombinedFeedApiFactory(Provider<CombinedFeedDataSourceFactory> provider) {
        this.provider = provider;
    }

    @Override
    public CombinedFeedRepository get() {
        // The dependency is requested on each call, not once at construction.
        return new CombinedFeedRepository(provider.get());
    }
}
