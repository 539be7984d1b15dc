/*
 * One fetched page of posts, with its page count and total item count.
 */
package app.live_feed.model.data

data class LiveFeedList(
    val liveFeed: List<LiveFeed> = listOf(),
    val totalPages: Int = 1,
    val totalCount: Int = 1,
)
