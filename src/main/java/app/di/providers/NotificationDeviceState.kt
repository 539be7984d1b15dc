/*
 * Declares an empty class with no properties, methods or behavior of its own.
 */
package app.di.providers

class NotificationDeviceState
