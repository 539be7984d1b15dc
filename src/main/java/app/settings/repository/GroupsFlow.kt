/*
 * Turns a flow of stored entity lists into a flow of NotificationModel lists by wrapping each
 * downstream collector in a GroupsFlowCollector.
 */
package app.settings.repository

import app.notificationgroups.entity.NotificationGroupEntity
import app.settings.mapper.model.NotificationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupsFlow(
    private val upstream: Flow<List<NotificationGroupEntity>>,
    val store: NotificationsStore,
) : Flow<List<NotificationModel>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationModel>>) {
        // Each call to collect starts a new upstream collection.
        upstream.collect(GroupsFlowCollector(collector, this))
    }
}
