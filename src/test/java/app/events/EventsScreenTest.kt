/*
 * Exercises EventsViewModel opened with Sections.open, and EventsFragment launched on the shared
 * StubServer. latest() gives a function that waitFor calls over and over to read the newest value.
 * The view model tests page from 20 to 28 events, narrow the list and calendar dots by filter and
 * date, check map data, check a 36-month calendar centred on today, and check that a day without
 * events still ends loading with a success. The screen tests check the buttons on a row and the
 * calendar toggle, and that the calendar stops observing once the section changes.
 */
package app.events

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import app.calendar.viewmodel.EventsViewModel
import app.items.model.FilterItem
import app.items.model.SectionType
import app.main.resource.Resource
import feeds2.Sections
import feeds2.Sections.latest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.branelor.app.events.ui.EventsFragment
import com.branelor.washington50.R
import testing.StubServer
import testing.launchScreen
import testing.StubServer.waitFor
import testing.onScreen
import testing.toggleCalendarAndTapADay
import testing.waitForFrames

@RunWith(RobolectricTestRunner::class)
class EventsScreenTest {

    @Test
    fun eventsPageInAndADayOrFilterNarrowsListAndDots() {
        val vm = Sections.open(101, 1103, EventsViewModel::class.java)
        val events = vm.events.latest()
        val dots = vm.calendarEventDates.latest()
        waitFor { events()?.size == 20 }
        // Index 19 is the last item of the first page; touching it makes the PagedList load the
        // next page, 20 + 8 = 28.
        events()!!.loadAround(19)
        waitFor { events()?.size == 28 }
        waitFor { dots()?.containsAll(listOf("2025-03-10", "2025-03-12", "2025-03-15")) == true }
        // With "Sports" chosen, the dots narrow to 6 days, the same as in EventsDataTest.
        vm.selectedFilter.value = FilterItem(32, "Sports")
        waitFor { dots()?.size == 6 }
        vm.onDateSelected("2025-03-12")
        waitFor { events()?.map { it.title }?.toSet() == setOf("Science Fair", "Study Hall Session 2") }
        // eventToMapData is read at once, with no waitFor.
        vm.eventToMap.value = events()!![0]
        assertTrue(vm.eventToMapData.value!!.latitude.isNotEmpty())
    }

    @Test
    fun calendarSpansThreeYearsAroundTheCurrentMonth() {
        val vm = Sections.open(101, 1103, EventsViewModel::class.java)
        val months = vm.monthsLive.latest()
        val page = vm.pagerPosition.latest()
        // 36 months cover three years, and pagerPosition indexes the current month within them.
        waitFor { months()?.size == 36 && page() != null }
        val current = months()!![page()!!]
        // The expected key is today's month in the default time zone, so a test run right at a
        // month boundary compares against that moment.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM").format(java.util.Date()), current.monthKey)
        // Leading cells with an empty yearMonthDay pad the first week; the first real day must be
        // the 1st.
        assertTrue(current.days.first { it.yearMonthDay.isNotEmpty() }.yearMonthDay.endsWith("-01"))
    }

    @Test
    fun aDayWithoutEventsEndsLoadingWithAnEmptyList() {
        // School 103 and section 3103 give 3 events.
        val vm = Sections.open(103, 3103, EventsViewModel::class.java)
        val events = vm.events.latest()
        val status = vm.refreshState.latest()
        waitFor { events()?.size == 3 }
        vm.onDateSelected("2020-01-01")
        // Success together with an empty list shows that loading ended rather than stalling in a
        // loading state.
        waitFor { status() is Resource.SuccessResource && events()!!.isEmpty() }
    }

    @Test
    fun theScreenShowsTheRowsAndARowsButtonsAskForCalendarShareAndMap() {
        // launchScreen loads from the shared server, so it must be running first.
        StubServer.ensureStarted()
        val screen = launchScreen(R.id.eventsFragment, 103, 3103) as EventsFragment
        val list = screen.binding.rvEventsList
        // The rows stay shown once the load ends (its success reached the screen before the page did).
        waitFor { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 3 && list.childCount > 0 }
        assertEquals(View.GONE, screen.binding.tvEventsEmptyResults.visibility)
        assertEquals("6:00 PM - 7:30 PM", list.getChildAt(0).findViewById<TextView>(R.id.start_text).text.toString())
        list.getChildAt(0).performClick()
        // nextStartedActivity is the next Intent recorded by the shadow activity, or null if none
        // was started.
        fun tap(id: Int): Intent {
            list.getChildAt(0).findViewById<View>(id).performClick()
            return shadowOf(screen.requireActivity()).nextStartedActivity
        }
        val calendar = tap(R.id.primary_button)
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals("Family Reading Night 1", calendar.getStringExtra(CalendarContract.Events.TITLE))
        // The share button starts a chooser, which carries the actual share Intent in
        // EXTRA_INTENT.
        val share = tap(R.id.secondary_button).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Family Reading Night 1"))
        // The map button starts an Intent with a geo URI.
        assertEquals("geo", tap(R.id.tertiary_button).data!!.scheme)
    }

    @Test
    fun theCalendarToggleShowsThisMonthAndADayTapAsksForThatDaysEvents() {
        // onScreen opens the EVENTS section of school 103.
        val screen = onScreen<EventsFragment>(103, SectionType.EVENTS)
        waitForFrames { screen.binding.rvEventsList.adapter!!.itemCount == 3 }
        toggleCalendarAndTapADay(screen.binding.eventsToolbar, R.id.menu_calendar, screen.binding.calendar, "events.json")
        // Leaving the section destroys the screen, and its calendar stops watching the view model.
        val store = StubServer.app.component.organizationStore
        // Selecting the school's HOME section leaves the events section.
        store.selectSection(store.selectedSchoolFlow.value.sections.first { it.type == SectionType.HOME }.id)
        waitForFrames { !screen.viewModel.monthsLive.hasObservers() }
    }
}
