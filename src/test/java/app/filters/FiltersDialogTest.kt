/*
 * Drives the news screen's filter dialog under Robolectric. The test opens it from the toolbar
 * menu, picks a chip and confirms, then checks that the news list narrows, the view model holds
 * the chosen filter and the toolbar button shows it as active. It then reopens the dialog, resets
 * and confirms to bring back the full list. Helpers reach into the dialog's binding for the chips
 * and the reset view, and into its sheet for the done button. idle() drains the main looper after
 * each click so fragment transactions and posted work finish.
 */
package app.filters

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import app.items.model.SectionType
import app.ui.binding.FiltersBindingImpl
import com.branelor.app.news.NewsFragment
import com.branelor.washington50.R
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServer
import testing.StubServer.waitFor
import testing.assertFilterButtonShows
import testing.onScreen

@RunWith(RobolectricTestRunner::class)
class FiltersDialogTest {
    init { StubServer.ensureStarted() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The news screen's filter button opens the dialog as the app does. */
    private fun NewsFragment.openFilters(): FiltersDialog {
        // performIdentifierAction fires the filter menu item just as a tap would.
        binding.toolbar.menu.performIdentifierAction(R.id.news_menu_filter, 0)
        idle()
        // The dialog is looked up by a tag equal to its class's simple name.
        return parentFragmentManager.findFragmentByTag(FiltersDialog::class.java.simpleName) as FiltersDialog
    }

    /**
     * Every child of cgFilters is cast to Chip; any other view type there would throw.
     */
    private val FiltersDialog.chips get() = binding.cgFilters.children.map { it as Chip }.toList()
    /**
     * mboundView1 is the generated binding field for the reset view.
     */
    private val FiltersDialog.reset get() = (binding as FiltersBindingImpl).mboundView1
    /** The done button the dialog adds to its sheet once shown. */
    private fun FiltersDialog.done() {
        val button = requireDialog().findViewById<CoordinatorLayout>(R.id.coordinator).children.last() as ViewGroup
        button.getChildAt(0).performClick(); idle()
    }

    @Test
    fun newsFilterChipNarrowsTheListAndResetBringsItBack() {
        val screen = onScreen<NewsFragment>(101, SectionType.NEWS)
        val list = screen.binding.rvNews
        // The list fills page by page, so at least the first 20 articles are awaited.
        waitFor { list.adapter!!.itemCount >= 20 }
        assertFilterButtonShows(screen.binding.toolbar, R.id.news_menu_filter, on = false)

        val dialog = screen.openFilters()
        // Chip index 1 is "Students", which has id 22.
        assertEquals(listOf("District", "Students"), dialog.chips.map { it.text.toString() })
        // The reset view stays hidden until a chip is checked.
        assertEquals(View.GONE, dialog.reset.visibility)
        dialog.chips[1].performClick(); idle()
        assertEquals(View.VISIBLE, dialog.reset.visibility)
        dialog.done()
        // 9 matches the filter-22 count in FeedPagingTest.
        waitFor { list.adapter!!.itemCount == 9 }
        // Once done is clicked, the dialog is being removed or has already gone.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        assertEquals(22L, screen.newsViewModel.selectedFilterData.value!!.id)
        assertFilterButtonShows(screen.binding.toolbar, R.id.news_menu_filter, on = true)

        // Reopened, the chosen filter is checked; reset clears it and done shows every article.
        val again = screen.openFilters()
        assertEquals(listOf(false, true), again.chips.map { it.isChecked })
        again.reset.performClick(); idle()
        assertEquals(listOf(false, false), again.chips.map { it.isChecked })
        again.done()
        waitFor { list.adapter!!.itemCount >= 20 }
        // After reset and done, no filter is left selected.
        assertEquals(null, screen.newsViewModel.selectedFilterData.value)
    }
}
