/*
 * Ignores each emitted resource, so collecting a toggle flow just runs it to completion.
 */
package app.settings.ui

import app.main.resource.Resource
import app.settings.mapper.model.NotificationModel
import kotlinx.coroutines.flow.FlowCollector

class UpdatePushGroupsCollector : FlowCollector<Resource<NotificationModel>> {
    override suspend fun emit(value: Resource<NotificationModel>) = Unit
}
