/*
 * Creates a CombinedFeedDataSourceFactory from a CombinedFeedApi and a FeedStateHolder, asking
 * both providers again on each get.
 */
package app.feed.combined.factory.deps;

import app.news.feed.api.CombinedFeedApi;
import app.feed.combined.network.FeedStateHolder;

import javax.inject.Provider;

public final class CombinedFeedPresenterFactory implements Provider<CombinedFeedDataSourceFactory> {

    public final Provider<CombinedFeedApi> apiProvider;
    public final Provider<FeedStateHolder> serviceProvider;

    public CombinedFeedPresenterFactory(
            Provider<CombinedFeedApi> apiProvider,
            Provider<FeedStateHolder> serviceProvider
    ) {
        this.apiProvider = apiProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public CombinedFeedDataSourceFactory get() {
        // Arguments are evaluated left to right, so the API provider runs before the state-holder
        // provider, and a new factory is returned every time.
        return new CombinedFeedDataSourceFactory(apiProvider.get(), serviceProvider.get());
    }
}
