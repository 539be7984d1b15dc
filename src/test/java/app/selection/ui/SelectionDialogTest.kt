/*
 * Tests SelectionDialog as screens use it: a single-choice staff filter, a multi-choice athletics
 * sport filter, and the view model's rule for a required single choice. The helpers first idle the
 * main looper, then find the dialog by its tag. They read row names from its RecyclerView, reach
 * its data-bound sheet, and click done, which is the first child of the last view in the dialog's
 * coordinator layout. Tests click rows, press done, and then wait for the screen's list or view
 * model to show the choice.
 */
package app.selection.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.items.model.NamedEntity
import app.items.model.SectionType
import app.ui.binding.FeedItemBindingImpl
import com.branelor.app.athletics.ui.AthleticsFragment
import com.branelor.app.staff.ui.list.StaffFragment
import com.branelor.washington50.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServer
import testing.StubServer.waitFor
import testing.assertFilterButtonShows
import testing.clickRow
import testing.launchScreen
import testing.laidOut
import testing.onScreen
import testing.row

@RunWith(RobolectricTestRunner::class)
class SelectionDialogTest {
    init { StubServer.ensureStarted() }

    /**
     * Runs the main looper's pending tasks so fragment transactions and clicks take effect before
     * the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The dialog a screen showed, as the app shows it (tag "javaClass"). */
    private fun FragmentManager.dialog(): SelectionDialog<*> { idle(); return findFragmentByTag("javaClass") as SelectionDialog<*> }
    private val SelectionDialog<*>.rows get() = requireView().findViewById<RecyclerView>(R.id.rv_list)
    /**
     * Each row view is read as a TextView, and its text gives the item's name in display order.
     */
    private fun SelectionDialog<*>.names() = rows.laidOut().children.map { (it as TextView).text.toString() }.toList()
    /**
     * The binding attached to the dialog's root view; !! fails the test if the root has none.
     */
    private val SelectionDialog<*>.sheet get() = DataBindingUtil.getBinding<FeedItemBindingImpl>(requireView())!!
    /** The done button the dialog adds to its sheet once shown. */
    private fun SelectionDialog<*>.done() {
        (requireDialog().findViewById<CoordinatorLayout>(R.id.coordinator).children.last() as ViewGroup).getChildAt(0).performClick()
        idle()
    }

    @Test
    fun staffFilterRowNarrowsTheDirectoryAndTappingItAgainClearsIt() {
        val screen = onScreen<StaffFragment>(101, SectionType.STAFF)
        val staff = screen.binding.rvStaffList
        // At least the first page of 20 staff must be loaded before filtering.
        waitFor { staff.adapter!!.itemCount >= 20 }
        // The filter menu icon shows as off while no filter is chosen.
        assertFilterButtonShows(screen.binding.toolbar, R.id.menu_filter, on = false)
        // Runs the filter menu action, then finds the dialog in the screen's parent fragment
        // manager.
        fun open() = screen.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0).let { screen.parentFragmentManager.dialog() }

        val dialog = open()
        assertEquals("Filter staff", dialog.sheet.titleView.text.toString())
        assertEquals(listOf("Administration", "Science", "English"), dialog.names())
        // Single choice: no reset button.
        assertEquals(View.GONE, dialog.sheet.mboundView2.visibility)
        // In single choice, clicking row 0 and then row 1 leaves only row 1, Science, chosen.
        dialog.rows.clickRow(0); dialog.rows.clickRow(1); idle()
        dialog.done()
        waitFor { staff.adapter!!.itemCount == 12 }
        // Science has id 52, and the directory narrows to its 12 members.
        assertEquals(52L, screen.staffViewModel.selectedItem.value!!.id)
        assertFilterButtonShows(screen.binding.toolbar, R.id.menu_filter, on = true)

        val again = open()
        // Clicking the chosen Science row again clears it, so done restores the full list and
        // selectedItem becomes null.
        again.rows.clickRow(1); idle()
        again.done()
        waitFor { staff.adapter!!.itemCount >= 20 }
        assertEquals(null, screen.staffViewModel.selectedItem.value)
    }

    @Test
    fun athleticsSportsAreChosenSeveralAtOnceAndResetClearsThem() {
        // The athletics screen for section 1104 of school 101.
        val screen = launchScreen(R.id.athleticsFragment, 101, 1104) as AthleticsFragment
        waitFor { screen.viewModel.sportFilters.value?.size == 3 }
        screen.binding.fabOpenFilters.performClick()
        // This dialog is in the screen's child fragment manager, not the parent one used for
        // staff.
        val dialog = screen.childFragmentManager.dialog()
        val names = dialog.names()
        assertEquals(3, names.size)
        dialog.rows.clickRow(0); dialog.rows.clickRow(1); idle()
        // Once items are chosen, the reset button shows; pressing it clears them and hides it
        // again.
        assertEquals(View.VISIBLE, dialog.sheet.mboundView2.visibility)
        dialog.sheet.mboundView2.performClick(); idle()
        assertEquals(View.GONE, dialog.sheet.mboundView2.visibility)
        dialog.rows.clickRow(1); dialog.rows.clickRow(2); idle()
        dialog.done()
        waitFor { screen.viewModel.filterIds.size == 2 }
        // Rows 1 and 2 are chosen, so filterIds are the ids of every sport filter except the
        // first, in order.
        assertEquals(screen.viewModel.sportFilters.value!!.drop(1).map { it.id }, screen.viewModel.filterIds)
    }

    @Test
    fun aRequiredSingleChoiceKeepsItsLastItem() {
        val a = NamedEntity(51, "Administration")
        // Single choice with at least one item required, and a already chosen.
        val vm = SelectionDialogViewModel().apply { mutableSingleSelection.value = true; mutableMinOneSelected.value = true; mutableSelectedItems.value = listOf(a) }
        // Toggling the only chosen item does not unselect it, so the selection still holds a.
        vm.toggle(a)
        assertEquals(listOf(a), vm.selectedItems.value)
    }
}
