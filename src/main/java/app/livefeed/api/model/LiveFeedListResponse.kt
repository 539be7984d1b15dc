/*
 * Holds one page of the live feed JSON response, the feed items and their meta block, with
 * value-based equals, hashCode and toString.
 */
package app.livefeed.api.model

import app.staff.provider.models.StaffMetaResponse
import com.google.gson.annotations.SerializedName

class LiveFeedListResponse {

    /**
     * Both fields start null and stay null when the JSON lacks the key.
     */
    @SerializedName("live_feeds")
    val liveFeed: List<LiveFeedResponse>? = null

    @SerializedName("meta")
    val meta: StaffMetaResponse? = null

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is LiveFeedListResponse)
            return false

        val that = other as LiveFeedListResponse

        // List equality compares items in order through LiveFeedResponse.equals.
        if (liveFeed != that.liveFeed)
            return false
        if (meta != that.meta)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = liveFeed?.hashCode() ?: 0
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveFeedListResponse(" +
                "liveFeed=" + liveFeed +
                ", meta=" + meta +
                ")"
    }
}
