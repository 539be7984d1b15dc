/*
 * Swaps the toolbar menu as the search action view opens and closes. Expanding removes the filter
 * item; collapsing rebuilds the full staff menu and, if a search query is still stored,
 * invalidates the current paging source so the list reloads.
 */
package app.selection

import android.view.MenuItem
import com.branelor.app.staff.ui.list.StaffFragment
import com.branelor.washington50.R

internal class StaffMenuExpandListener(private val fragment: StaffFragment) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        with(fragment) {
            binding.toolbar.menu.clear()
            binding.toolbar.inflateMenu(R.menu.staff_menu)
            if(fragment.searchQuery.isNotEmpty()) staffViewModel.repository.pagingFactory.liveSource.value?.invalidate()
        }
        // Returning true lets the collapse go ahead.
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        with(fragment) {
            binding.toolbar.menu.removeItem(R.id.menu_filter)
        }
        return true
    }
}
