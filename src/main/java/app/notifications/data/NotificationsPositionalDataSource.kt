package app.notifications.data

import app.network.bound.NetworkBoundResource
import app.notifications.api.NotificationsApi
import app.notifications.api.model.NotificationsResponse
import app.notifications.mapping.NotificationMapper
import app.notifications.model.Notification
import app.notifications.model.NotificationList
import app.paging.BaseListDataSource

class NotificationsPositionalDataSource(
        private val api: NotificationsApi,
        private val mapper: NotificationMapper
) : BaseListDataSource<Notification, NotificationList, Any, NotificationsResponse>() {

    override fun convertToListItems(data: NotificationList) = data.notifications
    override fun getTotalCount(data: NotificationList) = data.totalCount

    override fun fetchPage(page: Int, pageSize: Int) = object : NetworkBoundResource<NotificationList, Any, NotificationsResponse>() {

        override fun mapCloud(cloud: NotificationsResponse): NotificationList {
            val list = ArrayList<Notification>()
            cloud?.notifications?.also {
                list.addAll(it.map { notification ->
                    Notification(
                            notification.message ?: "",
                            String.format("%s %s", notification.month, notification.day))
                })
            }
            // The page number after "page_no=", up to the next parameter, or 1 when there is none
            var lastPageNumber = 1
            cloud?.meta?.links
                    ?.last
                    ?.let { last ->
                        lastPageNumber = last.substringAfter("page_no=").substringBefore("&")
                                .toIntOrNull() ?: 1
                    }
            // totalPages is that number when the page has items, otherwise 1.
            return NotificationList(
                    list,
                    lastPageNumber.takeIf { list.isNotEmpty() } ?: 1,
                    when {
                        // Fewer than 20 items counts exactly those; otherwise the last page number
                        // times 20, so page 3 gives 60. A page of 1 or less gives 20.
                        list.size < 20 -> list.size
                        else -> lastPageNumber.takeIf { it > 1 }?.times(20)
                                ?: 20
                    }
            )
        }

        // Disk data is ignored; it always maps to an empty list with the defaults.
        override fun mapDisk(disk: Any?) = NotificationList()

        // The page and pageSize values come from fetchPage and are sent unchanged as page_no and
        // page_size.
        override suspend fun fetchFromCloud() = api.fetchNotifications(page, pageSize)

        override fun isOnline() = false
    }
}
