/*
 * Narrows a flow of language resources to its successful values. Each collect wraps the downstream
 * collector, which receives only SuccessResource items, unchanged and in order.
 */
package app.main.provider.repository

import app.main.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterFlow(private val source: Flow<Resource<List<String>>>) : Flow<Resource<List<String>>> {
    private class SuccessFilterCollector(
        private val collector: FlowCollector<Resource<List<String>>>
    ) : FlowCollector<Resource<List<String>>> {
        override suspend fun emit(value: Resource<List<String>>) {
            // Any other Resource state is dropped without a signal, so the downstream collector
            // may receive nothing at all.
            when (value) {
                is Resource.SuccessResource -> {
                    collector.emit(value)
                }

                else -> {}
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Resource<List<String>>>) {
        source.collect(SuccessFilterCollector(collector))
    }
}
