package app.feed.combined.factory

import androidx.lifecycle.LiveData
import app.feed.combined.factory.deps.CombinedFeedDataSource
import app.main.resource.Resource
import h.c.a.c.a

/**
 * Type 0 selects the source's initialState and 1 its refreshState; any other value throws.
 */
class FeedSwitchMapper(private val type: Int) : a<CombinedFeedDataSource, LiveData<Resource<Any>>> {
    override fun a(source: CombinedFeedDataSource): LiveData<Resource<Any>> {
        return when (type) {
            0 -> source.initialState
            1 -> source.refreshState
            else -> throw NullPointerException()
        }
    }
}
