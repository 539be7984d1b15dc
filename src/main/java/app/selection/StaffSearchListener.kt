/*
 * Debounces search typing into repository filter updates. Each text change cancels the pending
 * job, and text of length 0 or at least 2 that differs from the stored query starts a coroutine
 * that waits 800 ms, but only while the search item is expanded. After the delay it stores the
 * query in the fragment and either filters by the text with the current selection id or clears the
 * filter.
 */
package app.selection

import androidx.appcompat.widget.SearchView
import com.branelor.app.staff.ui.list.StaffFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StaffSearchListener(private val fragment: StaffFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting only removes focus from the search view; filtering already runs from text
        // changes.
        fragment.searchView?.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Cancelling first means only the last change within an 800 ms pause reaches the filter.
        fragment.searchJob?.cancel()
        newText?.also {
            when {
                // A single character is ignored: "a" changes nothing, while "ab" or clearing the
                // box to "" does.
                it.length == 0 || it.length >= 2 -> {
                    if (it != fragment.searchQuery) {
                        // A change that fires while the view is collapsed becomes null here and
                        // starts no job.
                        val queryText = if (fragment.searchItem?.isActionViewExpanded == true) it else null
                        queryText?.also { safeQuery ->
                            fragment.searchJob = CoroutineScope(Dispatchers.Main).launch {
                                // Waits for typing to pause before filtering
                                delay(800L)
                                fragment.searchQuery = safeQuery
                                with(fragment.staffViewModel.repository) {
                                    when {
                                        safeQuery.length >= 2 ->
                                            updateFilter(fragment.staffViewModel.selectedItem.value?.id,
                                                    safeQuery)
                                        safeQuery.isEmpty() -> updateFilter(null, null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returning false leaves the SearchView's default handling in place.
        return false
    }
}
