package app.dining

import app.items.model.FilterItem
import com.branelor.app.dining.DiningFragment

/**
 * Used as a plain function value; writing selectedFilter notifies observers of selectedFilterData.
 */
class SelectItemHandler(private val fragment: DiningFragment) : (FilterItem) -> Unit {
    override fun invoke(entry: FilterItem) {
        fragment.diningViewModel.selectedFilter.value = entry
    }
}
