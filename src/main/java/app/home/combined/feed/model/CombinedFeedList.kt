package app.home.combined.feed.model

/**
 * Data class responsible of providing feed list details (List of news, pages and count, ...etc)
 */
data class CombinedFeedList(
        val elements: List<FeedItem> = listOf(),
        val totalPages: Int = 1,
        var totalCount: Int = 20
)
