/*
 * Paging factory that builds a new EventsDataSource each time createSource is called. The current
 * date and filterId are handed to the new source when it is built.
 */
package app.events.data

import app.events.api.EventsApi
import app.events.api.model.EventsListResponse
import app.events.model.Event
import app.events.model.EventsList
import app.events.model.EventsPlaceholder
import app.paging.BaseListDataSource
import app.paging.BoundPagingFactory

class EventsDataSourceFactory(
    private val api: EventsApi,
    private val mapper: EventsPlaceholder
) : BoundPagingFactory<Event, EventsList, Any, EventsListResponse>() {

    /**
     * Changing date or filterId has no effect on a source that already exists. The new values
     * apply only to the next source the factory creates.
     */
    var date: String? = null
    var filterId: Long? = null

    override fun createSource(): BaseListDataSource<Event, EventsList, Any, EventsListResponse> =
        EventsDataSource(api, mapper, date, filterId)

}
