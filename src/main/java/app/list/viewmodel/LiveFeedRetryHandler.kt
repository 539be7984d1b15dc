/*
 * Clears the fragment view model's filter selection by setting mutableFilterSelection to null.
 */
package app.list.viewmodel

import com.branelor.app.live_feed.ui.LiveFeedFragment

class LiveFeedRetryHandler constructor(
    private val fragment: LiveFeedFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.mutableFilterSelection.value = null
    }
}
