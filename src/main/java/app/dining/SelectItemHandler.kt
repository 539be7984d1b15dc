package app.dining

import app.items.model.FilterItem
import com.branelor.app.dining.DiningFragment

/**
 * Used as a plain function value; writing entryData notifies observers of entries.
 */
class SelectItemHandler(private val fragment: DiningFragment) : (FilterItem) -> Unit {
    override fun invoke(entry: FilterItem) {
        fragment.diningViewModel.entryData.value = entry
    }
}
