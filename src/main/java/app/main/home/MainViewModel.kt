package app.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.items.model.School
import app.items.model.Section
import app.items.model.SectionType
import app.main.PreferenceStore
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import app.main.provider.repository.InitSchoolAppFlow
import app.main.provider.repository.LanguagesMapper
import app.main.provider.repository.OrganizationStore
import app.main.provider.repository.SuccessFilterFlow
import app.main.resource.Resource
import app.notifications.repository.BranelorSchoolAppRepository
import app.util.CollectionUtils
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import school.mapper.SchoolMapper

class MainViewModel(
    val schoolAppRepository: BranelorSchoolAppRepository,
    val organizationRepository: OrganizationStore,
    val sharedPreferencesManager: PreferenceStore,
    val mapper: SchoolMapper
) : NavigationViewModel() {

    /**
     * Zero or less means no organization was chosen, which sends success results down the
     * pending-prompt branch.
     */
    var selectedOrgId: Long = 0L

    private val notificationsPending = MutableStateFlow(false)

    class ClassFlowWrapper(val flow: Flow<SchoolsModel>) : Flow<SchoolsModel> {

         override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
             flow.collect(ClassFilterCollector(collector))
         }

        inner class ClassFilterCollector(
            private val collector: FlowCollector<SchoolsModel>
        ) : FlowCollector<SchoolsModel> {

            override suspend fun emit(value: SchoolsModel) {
                // Only ids above zero pass, so placeholder models with id 0 or below never reach
                // the mapper.
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }

    val classes: LiveData<School> =
        ClassMapFlow(
            ClassFlowWrapper(organizationRepository.selectedSchoolFlow),
            this
        ).asLiveData()

    class GroupFlowWrapper(val flow: Flow<SectionModel>) : Flow<SectionModel> {

        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            flow.collect(GroupFilterCollector(collector))
        }

        inner class GroupFilterCollector(
            private val collector: FlowCollector<SectionModel>
        ) : FlowCollector<SectionModel> {

            override suspend fun emit(value: SectionModel) {
                // Same rule as for schools: sections with a non-positive id are dropped.
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }

    val menuItems: LiveData<Section> =
        GroupMapFlow(
            GroupFlowWrapper(organizationRepository.selectedSubOrganizationFlow),
            this
        ).asLiveData()


    val organizationIdData: MutableLiveData<Long> = MutableLiveData()

    val organizationId: LiveData<Long> = organizationIdData

    val errorMessageData = MutableLiveData<String>()

    val errorMessage: LiveData<String> = errorMessageData

    /**
     * Converted once at construction, so every observer shares the repository's loading state.
     */
    val isSyncing: LiveData<Boolean> = organizationRepository.isLoadingFlow.asLiveData()

    val refreshSignal: MutableLiveData<Any> = MutableLiveData()

    val refreshEvent: LiveData<Any> = refreshSignal

    val splashVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * distinctUntilChanged drops repeats, so setting true on every loading result does not
     * re-notify observers.
     */
    val splashVisibleLive: LiveData<Boolean> = splashVisible.asLiveData().distinctUntilChanged()

    val signedOutData = MutableLiveData<Boolean>()

    val signedOut: LiveData<Boolean> = signedOutData

    val dataUpdateTrigger: MutableLiveData<Any> = MutableLiveData()

    val dataUpdate: LiveData<Any> = dataUpdateTrigger

    val navItemsData: MutableLiveData<Array<School>> = MutableLiveData()

    val navItems: LiveData<Array<School>> = navItemsData

    val loadingTrigger: MutableLiveData<Any> = MutableLiveData()

    val loadingEvent: LiveData<Any> = loadingTrigger

    val isNavVisibleData = MutableLiveData(true)

    val isNavVisible: LiveData<Boolean> = isNavVisibleData

    val titleData = MutableLiveData("")

    val title: LiveData<String> = titleData

    init {

        val filteredFlow = SuccessFilterFlow(LanguagesMapper(organizationRepository).resultFlow)
        val initAction = InitSchoolAppFlow(organizationRepository)
        val resourceFlow = CollectionUtils.withAction(filteredFlow, initAction::invoke)

        viewModelScope.launch {
            resourceFlow.collect {
                if (it is Resource.SuccessResource) {
                    if (selectedOrgId > 0L) {
                        // A match needs both the selected school and a NOTIFICATIONS section in
                        // it; otherwise nothing is selected and no prompt is raised.
                        it.data.firstOrNull { school ->
                            school.id == selectedOrgId
                        }?.let { school ->
                            school.sections.firstOrNull { section ->
                                section.type == SectionType.NOTIFICATIONS
                            }?.let { section ->
                                organizationRepository.selectSchool(selectedOrgId)
                                // The school is selected before its section so the section choice
                                // applies to the new school.
                                organizationRepository.selectSubOrganization(section.id)
                                // Sets the pending flag, which only the no-selected-org branch
                                // watches, so the splash is hidden here for the notifications screen.
                                showNotificationPrompt()
                                splashVisible.value = false
                            }
                        }
                    } else {
                        // Collecting a StateFlow never completes, so it runs in a coroutine of its
                        // own and later resources from resourceFlow are still handled.
                        launch {
                            notificationsPending.collect { prompt ->
                                if (prompt) {
                                    splashVisible.value = false
                                }
                            }
                        }
                    }
                }
                if (it is Resource.ErrorResource) {
                    // A null message becomes an empty string so observers always get a non-null
                    // value.
                    errorMessageData.value = it.message ?: ""
                }
                if (it is Resource.LoadingResource) {
                    // Any time we get a LoadingResource from the flow chain we're running, we show
                    // the splash.
                    splashVisible.value = true
                }
            }
        }

        viewModelScope.launch {
            // Whenever the notification device is missing or its phone UUID is blank,
            // signal a data update.
            schoolAppRepository.schoolNotificationDevice.collect {
                // True when the device is null, its phoneUUID is null, or the UUID is empty.
                if (it?.phoneUUID?.isEmpty() != false) {
                    // postValue because collection may run off the main thread, and each fresh
                    // Any() is a new value for observers.
                    dataUpdateTrigger.postValue(Any())
                }
            }
        }

    }

    class ClassMapFlow(val flow: Flow<SchoolsModel>, private val viewModel: MainViewModel) :
            Flow<School> {

        override suspend fun collect(collector: FlowCollector<School>) {
            flow.collect(ClassMapCollector(collector))
        }

        inner class ClassMapCollector(
            private val collector: FlowCollector<School>
        ) : FlowCollector<SchoolsModel> {

            override suspend fun emit(value: SchoolsModel) {
                // Mapping happens per element at collect time, after the id filter upstream.
                collector.emit(viewModel.mapper.toSchool(value))
            }
        }
    }

    class GroupMapFlow(val flow: Flow<SectionModel>, private val viewModel: MainViewModel) :
            Flow<Section> {

        override suspend fun collect(collector: FlowCollector<Section>) {
            flow.collect(GroupMapCollector(collector))
        }

        inner class GroupMapCollector(
            private val collector: FlowCollector<Section>
        ) : FlowCollector<SectionModel> {

            override suspend fun emit(value: SectionModel) {
                collector.emit(viewModel.mapper.toSection(value))
            }
        }
    }

    val hasOptIn: Boolean get() = organizationRepository.selectedSchoolFlow.value.isHomeScreenEnabled

    val isFirstOrgOptedIn: Boolean
        get() = sharedPreferencesManager.prefs.getBoolean("subscribed_to_first_org_push_groups", false)

    val welcomeBackSeen: Boolean get() = sharedPreferencesManager.prefs.getBoolean("welcome_back_seen", false)

    fun selectHomeScreen() = selectScreen(SectionType.HOME)

    fun selectCombinedFeedScreen() = selectScreen(SectionType.COMBINED_FEED)

    private fun selectScreen(type: SectionType) {
        organizationRepository.selectedSchoolFlow.value.sections.firstOrNull { it.type == type }
            ?.let { organizationRepository.selectSubOrganization(it.id) }
    }

    fun updatePhoneUUID(phoneUuid: String) {
        viewModelScope.launch { PhoneUuidUpdater(this@MainViewModel, phoneUuid)() }
    }

    /** The bottom menu's schools button: every school, for the picker overlay. */
    fun showSchools() {
        navItemsData.value = mapper.toSchools(organizationRepository.schools.value).toTypedArray()
    }

    /** The bottom menu's more button: the selected school's sections overlay. */
    fun showSections() {
        refreshSignal.value = Any()
    }

    fun showNotificationPrompt() {
        // Setting true again has no effect, since a StateFlow ignores equal values.
        notificationsPending.value = true
    }

}
