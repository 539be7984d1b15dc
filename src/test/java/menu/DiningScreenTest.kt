/*
 * Drives dining two ways. Through Sections.open, DiningViewModel's paged menus, filter key,
 * selection and summary are checked without UI. Through onScreen, DiningFragment is checked in
 * MainActivity's window: meals, the day rows, the statement link and the filter button. The
 * expected counts follow the stub's data for school 101's section 1106: 20 menus on the first
 * page, 35 in all, and 10 at location 62.
 */
package menu

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.dining.DiningViewModel
import app.filters.FiltersDialog
import app.items.model.FilterItem
import app.items.model.SectionType
import app.main.resource.Resource
import app.menu.model.MenuDirectory
import app.ui.binding.SummaryBindingImpl
import com.branelor.app.dining.DiningFragment
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.washington50.R
import feeds2.Sections
import feeds2.Sections.latest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServer
import testing.StubServer.waitFor
import testing.assertFilterButtonShows
import testing.clickRow
import testing.onScreen
import testing.row

@RunWith(RobolectricTestRunner::class)
class DiningScreenTest {

    @Test
    fun menusPageInALocationNarrowsThemAndADayIsSelected() {
        // School 101, section 1106, is the dining section the stub fills with menus.
        val vm = Sections.open(101, 1106, DiningViewModel::class.java)
        val menus = vm.pagedItems.latest()
        val summary = vm.summary.latest()
        val selected = vm.selection.latest()
        waitFor { menus()?.size == 20 }
        // Loading around the last index of the first page makes the paged list fetch the second
        // page, so 20 grows to 35.
        menus()!!.loadAround(19)
        waitFor { menus()?.size == 35 }
        waitFor { summary() is Resource.SuccessResource }
        // In the summary's disclaimer pair, the second value is the statement's title.
        assertEquals("Non-Discrimination Statement", (summary()!!.data as MenuDirectory).disclaimer!!.second)
        // Replacing the source key with location 62 reloads the menus at that location only,
        // giving 10.
        vm.replaceSourceKey(62)
        waitFor { menus()?.size == 10 }
        // postValue sets the selection to the fourth menu, and the selected day's breakfast reads
        // that menu's value.
        vm.selection.postValue(menus()!![3])
        waitFor { selected()?.breakfast == "Bagel, yogurt, orange juice" }
    }

    @Test
    fun theScreenShowsTheSelectedDaysMenuAndTheStatementOpensTheWebView() {
        // The stub's port is needed to build the expected statement URL.
        val stub = StubServer.ensureStarted()
        val screen = onScreen<DiningFragment>(101, SectionType.DINING)
        val days = screen.binding.rvDiningFragment
        // The first day's lunch appearing means the menus loaded and that day is selected.
        waitFor { screen.binding.lunchText.text.toString() == "Chicken wrap #1, garden salad, apple" }
        assertFilterButtonShows(screen.binding.toolbar, R.id.menu_filter, on = false)
        assertEquals("Oatmeal, fruit cup, milk", screen.binding.breakfastText.text.toString())
        assertEquals(View.GONE, screen.binding.dinnerText.visibility) // no dinner that day
        val day = DataBindingUtil.getBinding<SummaryBindingImpl>(days.row(1))!!
        // Row 1 is the second day: its day of the month, weekday and month show in the title,
        // subtitle and count views.
        assertEquals(listOf("4", "Tue", "Mar"), listOf(day.titleText, day.subtitleText, day.countText).map { it.text.toString() })
        // Tapping the day selects it, and the meals above change to that day's.
        days.clickRow(1)
        waitFor { screen.binding.lunchText.text.toString() == "Chicken wrap #2, garden salad, apple" }
        // The statement button starts WebViewActivity with the disclaimer's title and a URL served
        // by the stub.
        screen.binding.bDiningDisclaimer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("Non-Discrimination Statement", web.getStringExtra("title"))
        assertEquals("http://localhost:${stub.port()}/static/nondiscrimination.html", web.getStringExtra("url"))
        screen.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing location 62 from the filter dialog turns the filter button on.
        screen.parentFragmentManager.fragments.filterIsInstance<FiltersDialog>().single().onFilterSelected(FilterItem(62, "Breakfast Bar"))
        assertFilterButtonShows(screen.binding.toolbar, R.id.menu_filter, on = true)
    }

    @Test
    fun aLocationWithoutMenusEndsLoadingEmpty() {
        // School 103, section 3106, has 3 menus on the stub, and location 999 has none.
        val vm = Sections.open(103, 3106, DiningViewModel::class.java)
        val menus = vm.pagedItems.latest()
        val status = vm.status.latest()
        waitFor { menus()?.size == 3 }
        vm.replaceSourceKey(999)
        // Both conditions are required: a successful status with an empty list means the load
        // finished empty, not that it had not started.
        waitFor { status() is Resource.SuccessResource && menus()!!.isEmpty() }
    }
}
