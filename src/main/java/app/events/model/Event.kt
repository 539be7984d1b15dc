/*
 * Holds one event row as fixed fields from the source plus mutable display fields, including the
 * expanded flag that row clicks toggle. Every field defaults to empty, false or zero.
 */
package app.events.model

data class Event(
        val id: Long = 0,
        val title: String = "",
        val venue: String = "",
        val description: String = "",
        val allDay: Boolean = false,
        val formattedStart: String = "",
        val formattedEnd: String = "",
        val latitude: String = "",
        val longitude: String = "",

        var expanded: Boolean = false,
        var startDate: String = "",
        var endDate: String = "",
        var parsedTime: String = "",
        var month: String = "",
        var customSectionId: Long = 0L
)
