/*
 * Takes each entity list that GroupsFlow's upstream emits, maps it through the store's mapper and
 * passes the mapped list on to the downstream collector.
 */
package app.settings.repository

import app.notificationgroups.entity.NotificationGroupEntity
import app.settings.mapper.model.NotificationModel
import kotlinx.coroutines.flow.FlowCollector

class GroupsFlowCollector(
    private val collector: FlowCollector<List<NotificationModel>>,
    private val groupsFlow: GroupsFlow,
) : FlowCollector<List<NotificationGroupEntity>> {
    override suspend fun emit(value: List<NotificationGroupEntity>) {
        // A null-safe mapping, so an empty entity list is emitted as an empty model list.
        val groups = groupsFlow.store.mapper.toModels(value)
        collector.emit(groups)
    }
}
