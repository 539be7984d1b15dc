/*
 * Records the tapped post's id for scrolling, then selects the school's first live or combined
 * feed section.
 */
package app.home.feed

import android.view.View
import app.feed.model.CombinedFeed
import app.items.model.SectionType
import app.main.home.MainViewModel
import core.extensions.orZero

/**
 * Opens the live feed section scrolled to the tapped post, as EventClickListener does for events.
 */
class LiveFeedClickListener(
    private val mainActivityViewModel: MainViewModel,
    private val feed: CombinedFeed
) : View.OnClickListener {
    override fun onClick(v: View?) {
        mainActivityViewModel.idToScrollData.value = feed.id
        // Takes the first section of either feed type in list order; with no selected school or no
        // such section the id is null and goes through orZero before reaching selectSection.
        val liveFeedSectionId =
            mainActivityViewModel.selectedSchool.value?.sections?.firstOrNull { section ->
                section.type == SectionType.LIVE_FEED || section.type == SectionType.COMBINED_FEED
            }?.id.orZero()
        mainActivityViewModel.organizationRepository.selectSection(liveFeedSectionId)
    }
}
