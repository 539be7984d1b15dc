/*
 * Converts stored group entities, singly or as a list, into NotificationModel values that hold no
 * nulls.
 */
package app.settings.mapper

import app.notificationgroups.entity.NotificationGroupEntity
import app.settings.mapper.model.NotificationModel

class NotificationMapper {

    /**
     * A null entity or any null field becomes 0, an empty string or false, so a missing row yields
     * an all-default model.
     */
    fun toModel(entity: NotificationGroupEntity?) =
        NotificationModel(
            id = entity?.id?.toLong() ?: 0,
            name = entity?.name ?: "",
            isChecked = entity?.isChecked ?: false,
            orgId = entity?.orgId?.toLong() ?: 0,
        )

    fun toModels(list: List<NotificationGroupEntity>?) = list?.map {
        toModel(it)
    } ?: listOf()
}
