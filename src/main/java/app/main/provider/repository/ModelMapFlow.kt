package app.main.provider.repository

import app.main.provider.model.SchoolsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelMapFlow(
    private val source: Flow<List<Any>>,
    private val repository: OrganizationRepository
) : Flow<List<SchoolsModel>> {
    private class ModelMapCollector(
        private val collector: FlowCollector<List<SchoolsModel>>,
        private val repository: OrganizationRepository
    ) : FlowCollector<List<Any>> {
        /**
         * Each raw list is converted in full by the repository mapper before being passed on, one
         * emission per source emission.
         */
        override suspend fun emit(value: List<Any>) {
            collector.emit(repository.mapper.toModels(value))
        }
    }

    override suspend fun collect(collector: FlowCollector<List<SchoolsModel>>) {
        source.collect(ModelMapCollector(collector, repository))
    }
}
