/*
 * Empty class with no members, state or behavior.
 */
package app.notifications.retrofit.di

class NotificationsHelper
