/*
 * Runs an action on each value of a flow, handing it the collector so it can emit results.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transform

object CollectionUtils {
    fun <T, R> withAction(flow: Flow<T>, action: suspend (FlowCollector<R>, T) -> Unit): Flow<R> =
        flow.transform { action(this, it) }
}
