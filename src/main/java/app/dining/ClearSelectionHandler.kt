/*
 * Function value that clears the dining filter by setting selectedFilter to null.
 */
package app.dining

import com.branelor.app.dining.DiningFragment

class ClearSelectionHandler(private val fragment: DiningFragment) : () -> Unit {
    override fun invoke() {
        fragment.diningViewModel.selectedFilter.value = null
    }
}
