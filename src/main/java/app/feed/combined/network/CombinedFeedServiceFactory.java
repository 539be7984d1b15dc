/*
 * Produces a new FeedStateHolder on each get; the nested holder exposes one shared factory,
 * created when that holder class is first used.
 */
package app.feed.combined.network;

import javax.inject.Provider;

public final class CombinedFeedServiceFactory implements Provider<FeedStateHolder> {

    public static final class CombinedFeedServiceHolder {
        public static final CombinedFeedServiceFactory INSTANCE = new CombinedFeedServiceFactory();
    }

    @Override
    public FeedStateHolder get() {
        return new FeedStateHolder();
    }
}
