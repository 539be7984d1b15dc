/*
 * Subscribes this device to every notification group of the user's first organization. The chain
 * waits for a non-null school notification device and takes its device id. It then loads the
 * organizations and, for the first one, fetches the groups that match that organization's id. It
 * enables each group one at a time, sets a preference flag once all are done, and returns success.
 * Any exception returns failure.
 */
package com.branelor.app.application.auto_subscribe

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.main.PreferenceStore
import app.main.resource.Resource
import app.notifications.repository.BranelorSchoolAppRepository
import app.main.provider.repository.OrganizationRepository
import app.main.provider.repository.OrganizationStore
import app.settings.repository.NotificationsRepository
import app.settings.repository.NotificationsStore
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

class AutoSubscribeWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @Inject lateinit var organizationRepository: OrganizationStore
    @Inject lateinit var notificationsRepository: NotificationsStore
    @Inject lateinit var schoolAppRepository: BranelorSchoolAppRepository
    @Inject lateinit var preferences: PreferenceStore

    /**
     * The injection runs in the constructor, so the lateinit fields are set before doWork reads
     * them. If the application context does not implement HasAndroidInjector, the cast throws
     * while the worker is being built.
     */
    init {
        (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
    }

    override suspend fun doWork(): Result = coroutineScope {
        try {
            // flatMapLatest drops unfinished subscription work when a new device id arrives, and
            // the final first() ends the worker at its first emitted Result.
            schoolAppRepository.schoolNotificationDevice
                .filterNotNull()
                .map { it.deviceId }
                .flatMapLatest { deviceId ->
                    OrganizationRepository(organizationRepository, false)
                        .resultFlow
                        .filter { it is Resource.SuccessResource }
                        .map { (it as Resource.SuccessResource).data.first() }
                        .flatMapLatest { organization ->
                            val notificationGroups = NotificationsRepository(notificationsRepository)
                                .resultFlow
                                .filter { it is Resource.SuccessResource }
                                .map { (it as Resource.SuccessResource).data }
                                .map { it.filter { group -> group.orgId == organization.id } }
                                .first()

                            // Counts the groups subscribed so far; passes once all of them are done
                            notificationGroups
                                .asFlow()
                                .scan(0) { subscribed, group ->
                                    val result = notificationsRepository.toggleNotificationGroup(group.name.orEmpty(), group.id, deviceId, enable = true)
                                        .filter { it !is Resource.LoadingResource }
                                        .map { 1 }
                                        .first()

                                    // A group adds 1 once it emits any non-loading resource,
                                    // whether or not it succeeded. For 3 groups, scan emits 0, 1,
                                    // 2, 3 and only 3 gets past the size filter. With 0 groups,
                                    // the initial 0 already matches, so the flag is set at once.
                                    subscribed + result
                                }
                                .filter { it == notificationGroups.size }
                                .onEach {
                                    // apply() writes the preference asynchronously, without
                                    // blocking the worker.
                                    preferences.prefs.edit().putBoolean("subscribed_to_first_org_push_groups", true).apply()
                                }
                                .map { Result.success() }
                        }
                }
                .first()
        } catch (e: Exception) {
            // Any exception in the chain, such as a failed cast or lookup, ends here instead of
            // propagating out of the worker.
            Result.failure()
        }
    }
}
