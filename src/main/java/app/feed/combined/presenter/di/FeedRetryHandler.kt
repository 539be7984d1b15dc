package app.feed.combined.presenter.di

import com.branelor.app.home.combined.ui.CombinedFeedFragment

/**
 * Wrapper class for refreshing feed list
 */
class FeedRetryHandler(
        private val fragment : CombinedFeedFragment
) : () -> Unit {

    /**
     * Passing null clears the selection and filter, then invalidates to reload the feed.
     */
    override fun invoke() {
        fragment.feedViewModel.selectItem(null)
    }
}
