/*
 * Produces a new NotificationsDataSourceFactory from a NotificationsApi and a NotificationMapper,
 * both requested from their providers on each get.
 */
package app.notifications.data;

import app.notifications.mapping.NotificationMapper;
import app.notifications.api.NotificationsApi;

import javax.inject.Provider;

public final class NotificationsRepositoryFactory implements Provider<NotificationsDataSourceFactory> {

    public final Provider<NotificationsApi> apiProvider;
    public final Provider<NotificationMapper> mapperProvider;

    public NotificationsRepositoryFactory(
            Provider<NotificationsApi> apiProvider,
            Provider<NotificationMapper> mapperProvider
    ) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public NotificationsDataSourceFactory get() {
        // The API is fetched first, then the mapper; a fresh factory object is returned every
        // time.
        return new NotificationsDataSourceFactory(apiProvider.get(), mapperProvider.get());
    }
}
