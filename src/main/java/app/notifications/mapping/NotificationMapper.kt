/*
 * Declares a class with no members; the factory passes an instance to each data source.
 */
package app.notifications.mapping

class NotificationMapper
