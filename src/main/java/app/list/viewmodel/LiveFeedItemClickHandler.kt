/*
 * Function object that takes a FilterItem and writes it into the fragment view model's
 * mutableFilterSelection, replacing any earlier selection.
 */
package app.list.viewmodel

import app.items.model.FilterItem
import com.branelor.app.live_feed.ui.LiveFeedFragment

class LiveFeedItemClickHandler constructor(
    private val fragment: LiveFeedFragment
) : (FilterItem) -> Unit {
    override fun invoke(item: FilterItem) {
        fragment.viewModel.mutableFilterSelection.value = item
    }
}
