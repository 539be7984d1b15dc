/*
 * Creates a NotificationsPositionalDataSource from the API and mapper whenever the paging base
 * class asks for a source, and exposes the factory as LiveData of a PagedList.
 */
package app.notifications.data

import app.notifications.api.NotificationsApi
import app.notifications.api.model.NotificationsResponse
import app.notifications.mapping.NotificationMapper
import app.notifications.model.Notification
import app.notifications.model.NotificationList
import app.paging.BoundPagingFactory
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class NotificationsDataSourceFactory(
        private val api: NotificationsApi,
        private val mapper: NotificationMapper
) : BoundPagingFactory<Notification, NotificationList, Any, NotificationsResponse>() {

    override fun createSource() = NotificationsPositionalDataSource(
            api, mapper
    )

    /**
     * Pages hold 20 items with placeholders off, so the list grows only by loaded items; the data
     * source also counts in twenties.
     */
    fun toPagedList() = LivePagedListBuilder(this, PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()).build()

}
