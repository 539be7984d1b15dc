/*
 * Gson model of one feed page response: the entries under combined_feeds plus meta, whose last
 * link gives the page count.
 */
package app.news.feed.api.dto

import app.staff.provider.models.StaffMetaResponse
import com.google.gson.annotations.SerializedName

data class CombinedFeedListDTO(
    @SerializedName("combined_feeds")
    val combinedFeeds: List<CombinedFeedDTO>? = null,
    @SerializedName("meta")
    val meta: StaffMetaResponse? = null
)
