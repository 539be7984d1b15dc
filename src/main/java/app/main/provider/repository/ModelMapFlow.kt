/*
 * Turns a flow of stored feed tabs into a flow of school models. Each collect subscribes to the
 * source and emits the store mapper's parseFeeds result for every list it receives.
 */
package app.main.provider.repository

import app.main.provider.model.SchoolsModel
import com.example.app.main.provider.db.feed.StoredFeedTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelMapFlow(
    private val source: Flow<List<StoredFeedTab>>,
    private val repository: OrganizationStore
) : Flow<List<SchoolsModel>> {
    private class ModelMapCollector(
        private val collector: FlowCollector<List<SchoolsModel>>,
        private val repository: OrganizationStore
    ) : FlowCollector<List<StoredFeedTab>> {
        /**
         * This runs in the source's collecting coroutine, so a slow downstream emit suspends the
         * source.
         */
        override suspend fun emit(value: List<StoredFeedTab>) {
            collector.emit(repository.mapper.parseFeeds(value))
        }
    }

    override suspend fun collect(collector: FlowCollector<List<SchoolsModel>>) {
        source.collect(ModelMapCollector(collector, repository))
    }
}
