package app.events.model

import app.events.api.model.EventsListResponse
import common.util.safeLong
import common.util.toDisplayDate
import common.util.toDisplayTime

/**
 * Maps the events response to the rows of one page.
 */
class EventsPlaceholder {

    // A full page of 20 reports the last page number times 20, so another page is asked for.
    fun transform(response: EventsListResponse?): EventsList {
        val events = response?.events.orEmpty().map {
            Event(it.id.safeLong(), it.title.orEmpty(), it.venue.orEmpty(), it.description.orEmpty(), it.all_day,
                it.formatted_start.orEmpty(), it.formatted_end.orEmpty(), it.latitude.orEmpty(), it.longitude.orEmpty(),
                startDate = it.formatted_start.toDisplayDate(), endDate = it.formatted_end.toDisplayDate(),
                parsedTime = "${it.formatted_start.toDisplayTime()} - ${it.formatted_end.toDisplayTime()}")
        }
        val lastPage = response?.meta?.links?.last?.substringAfter("page_no=")?.substringBefore("&")?.toIntOrNull() ?: 1
        return EventsList(events, lastPage, if (events.size < 20) events.size else lastPage * 20)
    }
}
