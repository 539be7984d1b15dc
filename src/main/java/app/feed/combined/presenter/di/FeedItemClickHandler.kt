package app.feed.combined.presenter.di

import app.items.model.NamedEntity
import com.branelor.app.home.combined.ui.CombinedFeedFragment

/**
 * Selects the clicked item in the fragment's feed view model.
 */
class FeedItemClickHandler(
        private val fragment : CombinedFeedFragment
) : (NamedEntity) -> Unit {

    /**
     * Matching against the current list happens in selectItem, so an unknown item ends up clearing
     * the selection.
     */
    override fun invoke(feedItem: NamedEntity) {
        fragment.feedViewModel.selectItem(feedItem)
    }
}
