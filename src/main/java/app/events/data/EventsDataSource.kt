/*
 * Loads pages of events from the network only. For each page request it builds a
 * NetworkBoundResource that calls the API and maps the raw response through EventsPlaceholder. The
 * paging base class then reads the items and the total count from the resulting EventsList. Date
 * and filter are fixed for the life of each instance.
 */
package app.events.data

import app.events.api.EventsApi
import app.events.api.model.EventsListResponse
import app.events.model.Event
import app.events.model.EventsList
import app.events.model.EventsPlaceholder
import app.network.bound.NetworkBoundResource
import app.paging.BaseListDataSource

class EventsDataSource(
    private val api: EventsApi,
    private val mapper: EventsPlaceholder,
    private val date: String?,
    private val filterId: Long?
) : BaseListDataSource<Event, EventsList, Any, EventsListResponse>() {

    override fun fetchPage(page: Int, pageSize: Int) =
        object : NetworkBoundResource<EventsList, Any, EventsListResponse>() {

            override fun isOnline() = false

            // The page number and page size come straight from the base class, with no offset or
            // conversion.
            override suspend fun fetchFromCloud() = api.fetchEvents(
                filterId = filterId,
                date = date,
                pageNo = page,
                pageSize = pageSize
            )

            override fun mapCloud(cloud: EventsListResponse) =
                mapper.transform(cloud)

            // There is no disk cache, so the disk mapping always yields an empty EventsList
            // whatever it receives.
            override fun mapDisk(disk: Any?) =
                EventsList()

        }

    override fun convertToListItems(data: EventsList): List<Event> =
        data.events

    override fun getTotalCount(data: EventsList): Int =
        data.totalCount

}
