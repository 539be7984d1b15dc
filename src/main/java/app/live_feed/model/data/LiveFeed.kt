/*
 * Display model for one feed post; its id is also passed to FeedItem, so the post can be paged as
 * a FeedItem.
 */
package app.live_feed.model.data

import app.home.combined.feed.model.FeedItem

data class LiveFeed(
    val id: Long = 0L,
    val status: String = "",
    val author: String = "",
    val time_ago: String = "",
    val avatar: String = "",
    val live_feed_images: List<LiveFeedImage> = listOf(),
) : FeedItem(id)
