package app.home.combined.feed.model

import java.io.Serializable

/**
 * Serves as a base class for all items displayable in a [PagedListAdapter].
 */
abstract class FeedItem(val baseId: Long = 0) : Serializable
