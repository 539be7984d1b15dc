/*
 * Body of the home payload: three independent, nullable lists of events, feed entries and menus.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class HomeContent (
    @SerializedName("events")
    var events: List<EventResponse> ?= null,
    @SerializedName("combined_feed")
    var combinedFeed: List<CombinedFeedResponse> ?=null,
    @SerializedName("menus")
    var menus: List<MenuResponse> ?= null,
)
