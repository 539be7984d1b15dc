/*
 * Checks event paging, filtering and calendar dates directly against data sources built on
 * StubApis, with no UI involved. page() builds an EventsDataSourceFactory with an optional filter
 * id and date, creates a source, fetches one page of 20 and returns the EventsList from its last
 * emission. Calendar dates come from a CalendarDatesDataSource for 2025 with optional filters. A
 * source whose api was created with 9999 is expected to end in an ErrorResource.
 */
package app.events

import app.events.api.EventsApi
import app.events.data.EventsDataSourceFactory
import app.events.model.EventsList
import app.events.model.EventsPlaceholder
import app.items.model.FilterItem
import app.main.resource.Resource
import app.ui.calendar.data.CalendarApiHolder
import app.ui.calendar.data.CalendarDatesDataSource
import app.ui.calendar.data.model.CalendarDates
import feeds2.StubApis
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EventsDataTest {

    /**
     * The api is created once per test instance and shared by page() and the calendar sources.
     */
    private val api = StubApis.create(EventsApi::class.java, 1103)

    private fun page(no: Int, filterId: Long? = null, date: String? = null): EventsList = runBlocking {
        // filterId and date are set on the factory before createSource(), so the new source picks
        // them up.
        val factory = EventsDataSourceFactory(api, EventsPlaceholder()).apply { this.filterId = filterId; this.date = date }
        factory.createSource().fetchPage(no, 20).resultFlow.last().data
    }

    @Test
    fun pagesMapEventsAndCountASecondPage() {
        val first = page(1)
        assertEquals(20, first.events.size)
        // A totalCount above 20 tells the pager a second page exists; 20 + 8 = 28 events in all,
        // the count EventsScreenTest reaches after paging.
        assertTrue(first.totalCount > 20)
        assertEquals(8, page(2).events.size)
        val fair = first.events.first { it.title == "Science Fair" }
        assertEquals("2025-03-12 09:00:00", fair.formattedStart)
        assertEquals("Mar 12", fair.startDate)
        assertEquals("9:00 AM - 3:00 PM", fair.parsedTime)
    }

    @Test
    fun filterAndDateNarrowTheList() {
        // Filter 32 ("Sports") keeps 6 events, matching the 6 calendar days asserted for that
        // filter below.
        assertEquals(6, page(1, filterId = 32).events.size)
        assertEquals(listOf("Science Fair", "Study Hall Session 2"), page(1, date = "2025-03-12").events.map { it.title }.sorted())
        // An empty date string acts like no date: a full first page of 20.
        assertEquals(20, page(1, date = "").events.size)
    }

    @Test
    fun calendarDatesAreTheYearsEventDaysOfTheFilter() = runBlocking {
        // The cast fails with a ClassCastException if the source ends in an error, so the helper
        // only works for sources that succeed.
        fun dates(vararg filters: FilterItem) = runBlocking {
            (CalendarDatesDataSource(CalendarApiHolder(eventsApi = api), filters.toList(), 2025).resultFlow.last()
                as Resource.SuccessResource<CalendarDates>).data.dates
        }
        assertTrue(dates().containsAll(listOf("2025-03-10", "2025-03-12", "2025-03-15")))
        assertEquals(6, dates(FilterItem(32, "Sports")).size)
        // Built with 9999 instead of 1103, this source must end in an ErrorResource, not a
        // success.
        assertTrue(CalendarDatesDataSource(CalendarApiHolder(StubApis.create(EventsApi::class.java, 9999)), emptyList(), 2025)
            .resultFlow.last() is Resource.ErrorResource)
    }
}
