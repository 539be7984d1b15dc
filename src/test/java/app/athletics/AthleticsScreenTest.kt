/*
 * Robolectric tests of the athletics screen against stub sections: view model paging and
 * filtering, the empty section, the team-count badge on the filter button, score card texts, and
 * the calendar toggle. Sections.open gives a view model for the given ids, and latest() gives a
 * getter of a LiveData's newest value that the waits read again and again. The two tests that call
 * launchScreen start the stub server first.
 */
package app.athletics

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.athletics.ui.AthleticsViewModel
import app.athletics.ui.RoundedScoreSpan
import app.items.model.SectionType
import app.selection.ui.SelectionDialog
import com.branelor.app.athletics.ui.AthleticsFragment
import com.branelor.washington50.R
import testing.StubServer
import testing.laidOut
import testing.onScreen
import testing.toggleCalendarAndTapADay
import testing.waitForFrames
import testing.launchScreen
import app.main.resource.Resource
import feeds2.Sections
import feeds2.Sections.latest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer.waitFor

@RunWith(RobolectricTestRunner::class)
class AthleticsScreenTest {

    @Test
    fun gamesPageInAndTheSportSelectionAndADayNarrowThem() {
        // Section 1104 holds 25 games, paged 20 at a time.
        val vm = Sections.open(101, 1104, AthleticsViewModel::class.java)
        val games = vm.scheduleEvents.latest()
        val section = vm.section.latest()
        waitFor { games()?.size == 20 }
        // Asking around the last loaded item, index 19, pages in the other 5.
        games()!!.loadAround(19)
        waitFor { games()?.size == 25 }
        // The three sport filters must load before filtering.
        waitFor { section()?.sectionFilters?.size == 3 }
        // filterIds takes effect through setFilter, here with no date; sport 42 leaves 10 games,
        // all JV Soccer.
        vm.filterIds = listOf(42L)
        vm.setFilter("")
        waitFor { games()?.size == 10 }
        assertTrue(games()!!.all { it.title == "JV Soccer" })
        // With no sports and 2025-03-13 chosen, that day's two games remain.
        vm.filterIds = emptyList()
        vm.onDateSelected("2025-03-13")
        waitFor { games()?.map { it.title }?.toSet() == setOf("Spring Invitational Meet", "Varsity Basketball") }
        // The meet is the game that isn't versus; its calendar entry carries its venue.
        vm.gameToCalendar.value = games()!!.first { !it.isVersus }
        assertEquals("Central Track", vm.gameToCalendar.value!!.address)
    }

    @Test
    fun anEmptySectionEndsLoadingWithNoGames() {
        // Section 3104 has no games, yet loading still has to end in success.
        val vm = Sections.open(103, 3104, AthleticsViewModel::class.java)
        val games = vm.scheduleEvents.latest()
        val status = vm.status.latest()
        waitFor { status() is Resource.SuccessResource }
        assertTrue(games().isNullOrEmpty())
    }

    @Test
    fun choosingTwoTeamsShowsTheirCountAsABadgeOnTheFilterButton() {
        // launchScreen needs the stub server running.
        StubServer.ensureStarted()
        val screen = launchScreen(R.id.athleticsFragment, 101, 1104) as AthleticsFragment
        val button = screen.binding.fabOpenFilters
        // Waits for all three sports so the dialog lists every one.
        waitFor { screen.viewModel.sportFilters.value?.size == 3 }
        button.performClick()
        // The selection dialog is a child fragment, and its rows live in the dialog window's decor
        // view.
        waitFor { screen.childFragmentManager.fragments.any { it is SelectionDialog<*> } }
        val sheet = (screen.childFragmentManager.fragments.first { it is SelectionDialog<*> } as SelectionDialog<*>).requireDialog().window!!.decorView
        val rows = sheet.findViewById<RecyclerView>(R.id.rv_list)
        waitFor { rows.childCount == 3 }
        // Picks the first two teams.
        rows.getChildAt(0).performClick()
        rows.getChildAt(1).performClick()
        // Done applies the choice.
        sheet.touchables.first { it is Button && it.text == screen.getString(R.string.done) }.performClick()
        // The count is padded with spaces, so two teams give "  2   " before the label.
        waitFor { button.text.toString() == "  2   " + screen.getString(R.string.team_sport_selected) }
        // The first five characters, the padded count, carry one RoundedScoreSpan as the badge.
        assertEquals(1, (button.text as Spanned).getSpans(0, 5, RoundedScoreSpan::class.java).size)
    }

    @Test
    fun scoreCardsShowTheirTextsAndScoreLines() {
        StubServer.ensureStarted()
        val screen = launchScreen(R.id.athleticsFragment, 101, 1104) as AthleticsFragment
        val list = screen.binding.rvAthletics
        // The day is picked once the section's games show, as a user picks it.
        waitFor { list.visibility == View.VISIBLE && list.adapter!!.itemCount > 2 }
        screen.viewModel.onDateSelected("2025-03-13")
        // The chosen day has two games, and both rows must be laid out as children before their
        // texts are read.
        waitFor { list.adapter!!.itemCount == 2 && list.laidOut().childCount == 2 }
        // Gathers the non-empty text of shown TextViews depth-first in child order.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString()?.takeIf { it.isNotEmpty() })
        // The meet card shows its title, date, venue and one line per place, in that order.
        assertEquals(listOf("Spring Invitational Meet", "Mar 13", "Central Track", "1st place: Washington Eagles (142 pts)", "2nd place: Lincoln Lions (120 pts)"), texts(list.getChildAt(0)))
        // The versus card's texts are checked as a set, not in order.
        assertTrue(texts(list.getChildAt(1)).containsAll(listOf("Varsity Basketball", "Rival Hawks 8", "65", "Washington Eagles", "78")))
    }

    @Test
    fun theCalendarToggleShowsThisMonthAndADayTapAsksForThatDaysGames() {
        val screen = onScreen<AthleticsFragment>(101, SectionType.ATHLETICS)
        // At least one row must show before the calendar is used.
        waitForFrames { screen.binding.rvAthletics.adapter!!.itemCount > 0 }
        // The helper is given the toolbar, the calendar menu item's id, the calendar view and the
        // stub data file.
        toggleCalendarAndTapADay(screen.binding.athleticsToolbar, R.id.athletics_menu_calendar, screen.binding.calendar, "scores_schedules.json")
    }
}
