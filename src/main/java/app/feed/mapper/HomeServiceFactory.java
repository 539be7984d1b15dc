/*
 * Returns a new FeedMapper on each get; HomeServiceHolder keeps the single factory instance,
 * created when the holder is first used.
 */
package app.feed.mapper;

import javax.inject.Provider;

public final class HomeServiceFactory implements Provider<FeedMapper> {

    public static final class HomeServiceHolder {
        public static final HomeServiceFactory INSTANCE = new HomeServiceFactory();
    }

    @Override
    public FeedMapper get() {
        return new FeedMapper();
    }
}
