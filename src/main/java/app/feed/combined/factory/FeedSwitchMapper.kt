/*
 * Picks which state LiveData of a data source to follow: type 0 gives its initialState and type 1
 * its refreshState, while any other type throws NullPointerException when applied.
 */
package app.feed.combined.factory

import androidx.lifecycle.LiveData
import app.feed.combined.factory.deps.CombinedFeedDataSource
import app.main.resource.Resource
import androidx.arch.core.util.Function

class FeedSwitchMapper(private val type: Int) : Function<CombinedFeedDataSource, LiveData<Resource<Any>>> {
    override fun apply(source: CombinedFeedDataSource): LiveData<Resource<Any>> {
        return when (type) {
            0 -> source.initialState
            1 -> source.refreshState
            else -> throw NullPointerException()
        }
    }
}
