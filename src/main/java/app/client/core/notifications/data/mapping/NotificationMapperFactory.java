/*
 * Hands out a new NotificationMapper on every get; the nested holder keeps one shared factory,
 * created the first time the holder class is used.
 */
package app.client.core.notifications.data.mapping;

import app.notifications.mapping.NotificationMapper;

import javax.inject.Provider;

public final class NotificationMapperFactory implements Provider<NotificationMapper> {

    public static final class NotificationMapperHolder {
        public static final NotificationMapperFactory INSTANCE = new NotificationMapperFactory();
    }

    @Override
    public NotificationMapper get() {
        return new NotificationMapper();
    }
}
