package app.athletics

import app.athletics.ui.AthleticsViewModel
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
        val vm = Sections.open(101, 1104, AthleticsViewModel::class.java)
        val games = vm.scheduleEvents.latest()
        val section = vm.scheduleItems.latest()
        waitFor { games()?.size == 20 }
        games()!!.loadAround(19)
        waitFor { games()?.size == 25 }
        waitFor { section()?.sectionFilters?.size == 3 }
        vm.filterIds = listOf(42L)
        vm.setFilter("")
        waitFor { games()?.size == 10 }
        assertTrue(games()!!.all { it.title == "JV Soccer" })
        vm.filterIds = emptyList()
        vm.onDateSelected("2025-03-13")
        waitFor { games()?.map { it.title }?.toSet() == setOf("Spring Invitational Meet", "Varsity Basketball") }
        vm.primaryAction.value = games()!!.first { !it.isVersus }
        assertEquals("Central Track", vm.selectedSchedule.value!!.address)
    }

    @Test
    fun anEmptySectionEndsLoadingWithNoGames() {
        val vm = Sections.open(103, 3104, AthleticsViewModel::class.java)
        val games = vm.scheduleEvents.latest()
        val status = vm.status.latest()
        waitFor { status() is Resource.SuccessResource }
        assertTrue(games().isNullOrEmpty())
    }
}
