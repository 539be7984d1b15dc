/*
 * Wraps the NotificationsDataSourceFactory from the injected provider in a new
 * NotificationsRepository on every get.
 */
package app.notifications;

import app.notifications.data.NotificationsDataSourceFactory;

import javax.inject.Provider;

public final class NotificationsApiFactory implements Provider<NotificationsRepository> {

    public final Provider<NotificationsDataSourceFactory> dataSourceFactoryProvider;

    public NotificationsApiFactory(
            Provider<NotificationsDataSourceFactory> dataSourceFactoryProvider
    ) {
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    }

    @Override
    public NotificationsRepository get() {
        // Because the provider is called per get rather than in the constructor, each repository
        // receives whatever factory that provider yields at that moment.
        return new NotificationsRepository(dataSourceFactoryProvider.get());
    }
}
