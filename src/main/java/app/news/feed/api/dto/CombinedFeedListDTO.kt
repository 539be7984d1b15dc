package app.news.feed.api.dto

import app.staff.provider.models.StaffMetaResponse
import d.d.d.w.b

/**
 * The pagination link used for the next page number is read from meta.
 */
data class CombinedFeedListDTO(
    @b("combined_feeds")
    val combinedFeeds: List<CombinedFeedDTO>? = null,
    @b("meta")
    val meta: StaffMetaResponse? = null
)
