/*
 * Exposes repository flows of schools, the default school, notification groups and the
 * notification device as LiveData for the settings screen. Each private Flow class wraps a source
 * flow with a Collector that filters or maps every emitted value before passing it on, using the
 * view model's private mappers. selectedSchool and notificationItems use switchMap over two
 * sources, so they recompute when either one changes. The init block launches three pipelines in
 * viewModelScope that copy values into repository state holders until the view model is cleared.
 */
package app.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.items.model.School
import app.main.PreferenceStore
import app.main.provider.model.SchoolsModel
import app.main.provider.repository.ModelMapFlow
import app.main.provider.repository.OrganizationStore
import app.notifications.repository.BranelorSchoolAppRepository as SchoolAppRepository
import app.settings.mapper.model.NotificationModel
import app.settings.repository.GroupsFlow
import app.settings.repository.NotificationsRepository
import app.settings.repository.NotificationsStore
import app.settings.ui.notification.Notification
import app.settings.ui.notification.NotificationMapper
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import school.mapper.SchoolMapper

/**
 * Most dependencies are public vals, and SchoolSelectedAction reaches organizationRepository
 * through fragment.viewModel. The two mappers stay private and are read by the nested collectors.
 */
class SettingsViewModel(
    val notificationsRepository: NotificationsStore,
    val schoolAppRepository: SchoolAppRepository,
    val organizationRepository: OrganizationStore,
    private val mapper: NotificationMapper,
    private val schoolMapper: SchoolMapper,
    val sharedPreferencesManager: PreferenceStore
) : NavigationViewModel() {

    /**
     * All schools, mapped on every source emission. asLiveData collects the flow while it is
     * observed and stops after its timeout once it is not.
     */
    val schools: LiveData<List<School>> =
      SchoolsFlow(organizationRepository.schools, this).asLiveData()

    /**
     * Same source as schools, but only models with isChecked set reach the mapper.
     */
    val groupSchools : LiveData<List<School>> = GroupSchoolsFlow(organizationRepository.schools, this).asLiveData()

    /**
     * Private stream of ids only; it feeds selectedSchool and is never exposed directly.
     */
    private val selectedSchoolId = SelectedSchoolIdFlow(organizationRepository.defaultSchoolFlow).asLiveData()

    /**
     * Re-evaluates against the school list whenever the default school id changes, so the
     * selection tracks both sources.
     */
    @JvmField
    val selectedSchool = selectedSchoolId.switchMap { schoolId ->
        schools.map(SchoolByIdFinder(schoolId)::apply)
    }

    private val notificationsLd : LiveData<List<Notification>> = NotificationsFlow(notificationsRepository.groups, this).asLiveData()
    /**
     * Same groups, keeping only those with isChecked before mapping.
     */
    private val enabledNotificationsLd : LiveData<List<Notification>> = EnabledNotificationsFlow(notificationsRepository.groups, this).asLiveData()

    val isSingleSchool = organizationRepository.isSingleSchoolFlow.asLiveData()

    // Each school that has notifications gets a header row followed by its notifications
    val notificationItems: LiveData<MutableList<Notification>> = notificationsLd.switchMap { notifications -> schools.map { schoolList ->
        val notificationsToDisplay: MutableList<Notification> = mutableListOf()
        // Rebuilt whenever notifications or schools change, so schools loading later still fill it.
        schoolList.forEach { school ->
            if (notifications.any {it.orgId == school.id}) {
                // For schools with ids 1 and 2 and notifications on orgs 1 and 3, the result is a
                // header for school 1 followed by its notification. The org 3 notification is
                // dropped because no school matches it.
                notificationsToDisplay.add(Notification(notificationName = school.name, orgId = school.id))
                // Within a school, notifications keep their source order, and schools follow the
                // order of schoolList.
                notificationsToDisplay.addAll(notifications.filter { it.orgId == school.id })
            }
        }
        // Empty when no notification belongs to any listed school.
        return@map notificationsToDisplay
    } }
    val enabledNotificationItems: LiveData<List<Notification>> = enabledNotificationsLd

    /**
     * Only this class writes to it; outside code sees the read-only deviceId.
     */
    private var deviceIdMediatorLd = MediatorLiveData<Long?>()
    val deviceId : LiveData<Long?> = deviceIdMediatorLd

    init {
        // The device flow is fed through the mediator, so it is collected only while deviceId has
        // active observers.
        schoolAppRepository.schoolNotificationDevice.asLiveData().let { deviceLive ->
            deviceIdMediatorLd.addSource(deviceLive) {
                // A null emission clears the exposed device id instead of keeping the previous
                // one.
                deviceIdMediatorLd.value = it?.deviceId
            }
        }
        // Each groups list from the wrapped DAO flow is stored in groupsState as it arrives.
        GroupsFlow(notificationsRepository.notificationGroupsDao.observeGroups(), notificationsRepository).onEach {
            notificationsRepository.groupsState.value = it
        }.launchIn(viewModelScope)
        // Its values are discarded; launchIn only keeps the flow collected until viewModelScope is
        // cancelled.
        NotificationsRepository(notificationsRepository).resultFlow.launchIn(viewModelScope)
        // Likewise copies each mapped school list into organizations for as long as the scope
        // lives.
        ModelMapFlow(organizationRepository.db.getSchools(), organizationRepository).onEach {
            organizationRepository.organizations.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * Cold flow: each collect starts a fresh collection of the source with a new Collector.
     */
    private class SchoolsFlow(private val source: Flow<List<SchoolsModel>>, val viewModel : SettingsViewModel) : Flow<List<School>> {
        private class Collector(private val collector: FlowCollector<List<School>>, val viewModel: SettingsViewModel) : FlowCollector<List<SchoolsModel>> {
            override suspend fun emit(value: List<SchoolsModel>) {
                val schools = viewModel.schoolMapper.toSchools(value)
                collector.emit(schools)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<School>>) {
            source.collect(Collector(collector, viewModel))
        }
    }

    /**
     * Reduces each emitted default school to its id alone.
     */
    private class SelectedSchoolIdFlow(private val source: Flow<SchoolsModel>) : Flow<Long> {

        private class Collector(private val collector: FlowCollector<Long>) : FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                // Nothing is deduplicated here, so a repeated default school emits its id again.
                collector.emit(value.id)
            }
        }

        override suspend fun collect(collector: FlowCollector<Long>) {
            source.collect(Collector(collector))
        }
    }

    private class NotificationsFlow(private val source: Flow<List<NotificationModel>>, val viewModel: SettingsViewModel) : Flow<List<Notification>> {
        private class Collector(private val collector: FlowCollector<List<Notification>>, val viewModel: SettingsViewModel) : FlowCollector<List<NotificationModel>> {
            override suspend fun emit(value: List<NotificationModel>) {
                collector.emit(viewModel.mapper.toNotifications(value))
            }
        }

        override suspend fun collect(collector: FlowCollector<List<Notification>>) {
            source.collect(Collector(collector, viewModel))
        }
    }

    private class EnabledNotificationsFlow(private val source: Flow<List<NotificationModel>>, val viewModel: SettingsViewModel) : Flow<List<Notification>> {
        private class Collector(private val collector: FlowCollector<List<Notification>>, val viewModel: SettingsViewModel) : FlowCollector<List<NotificationModel>> {
            override suspend fun emit(value: List<NotificationModel>) {
                // Filtering before mapping means unchecked groups never reach the mapper; an
                // all-unchecked list emits an empty list.
                val enabledNotifications = value.filter { it.isChecked }
                collector.emit(viewModel.mapper.toNotifications(enabledNotifications))
            }
        }

        override suspend fun collect(collector: FlowCollector<List<Notification>>) {
            source.collect(Collector(collector, viewModel))
        }
    }

    private class GroupSchoolsFlow(private val source: Flow<List<SchoolsModel>>, val viewModel: SettingsViewModel) : Flow<List<School>> {
        private class Collector(private val collector: FlowCollector<List<School>>, val viewModel: SettingsViewModel) : FlowCollector<List<SchoolsModel>> {
            override suspend fun emit(value: List<SchoolsModel>) {

                // Same isChecked rule as EnabledNotificationsFlow, applied to schools.
                val schoolsFiltered = value.filter {
                    it.isChecked
                }
                collector.emit(viewModel.schoolMapper.toSchools(schoolsFiltered))
            }
        }

        override suspend fun collect(collector: FlowCollector<List<School>>) {
            source.collect(Collector(collector, viewModel))
        }
    }
}
