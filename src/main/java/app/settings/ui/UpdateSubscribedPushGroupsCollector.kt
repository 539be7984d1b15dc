/*
 * Drops each emitted resource, so collecting a toggle-off flow merely runs it until it ends.
 */
package app.settings.ui

import app.main.resource.Resource
import app.settings.mapper.model.NotificationModel
import kotlinx.coroutines.flow.FlowCollector

class UpdateSubscribedPushGroupsCollector : FlowCollector<Resource<NotificationModel>> {
    override suspend fun emit(value: Resource<NotificationModel>) = Unit
}
