package app.ui.calendar.data

import app.athletics.api.ScoresScheduleApi
import app.events.api.EventsApi
import app.items.model.FilterItem
import app.ui.calendar.data.model.CalendarDates
import retrofit2.Response

/**
 * Reads the days of a year that have items in the selected section: events through eventsApi, or
 * games through scoresApi when only that is given.
 */
class CalendarApiHolder(private val eventsApi: EventsApi? = null, private val scoresApi: ScoresScheduleApi? = null) {

    // One page of up to 100 items of the year; a failed call throws and ends as an error resource.
    suspend fun fetchDates(filters: List<FilterItem>, year: Int): Response<CalendarDates> {
        // Events take precedence when both APIs are given, and they filter only by the first
        // filter's id.
        val starts = if (eventsApi != null)
            eventsApi.fetchEvents(filters.firstOrNull()?.id, "$year", 1, 100).body()!!.events.orEmpty().map { it.formatted_start }
        else
            scoresApi!!.fetchScoresSchedules(filters.joinToString(",", "[", "]") { "${it.id}" }, "$year", 1, 100)
                .body()!!.scoresSchedules.map { it.formattedDate }
        // Keeps the leading "yyyy-MM-dd" part, so "2020-01-02 15:04:00" becomes "2020-01-02". Null
        // starts are dropped, and a day with several items appears once.
        return Response.success(CalendarDates(starts.mapNotNull { it?.take(10) }.distinct()))
    }
}
