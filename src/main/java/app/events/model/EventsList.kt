/*
 * Holds a page of events with total pages and count, both defaulting to 1.
 */
package app.events.model

data class EventsList(
        val events: List<Event> = emptyList(),
        val totalPages: Int = 1,
        val totalCount: Int = 1
)
