/*
 * Exposes the store's selected school and section as LiveData, dropping models whose id is not
 * positive and mapping the rest through SchoolMapper, and holds the splash, error, picker and
 * trigger state the activity observes. At construction it collects a resource flow of schools: a
 * loading result shows the splash, an error sets the message, and a success either selects
 * selectedOrgId's school and its notifications section or waits on the pending-prompt flag before
 * hiding the splash. A second coroutine watches the notification device and signals registration
 * when it has no phone UUID.
 */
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
     * Zero means no organisation was requested. It is read each time a success arrives, so it only
     * has an effect if set to a positive id before that success.
     */
    var selectedOrgId: Long = 0L

    /**
     * Set only by showNotificationPrompt and never reset here, so once true it stays true.
     */
    private val notificationsPending = MutableStateFlow(false)

    /**
     * Passes on only school models whose id is above zero, so a school with id 0 or below never
     * reaches the mapper or selectedSchool.
     */
    class SchoolIdFilterFlow(val flow: Flow<SchoolsModel>) : Flow<SchoolsModel> {

         override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
             flow.collect(SchoolIdFilterCollector(collector))
         }

        inner class SchoolIdFilterCollector(
            private val collector: FlowCollector<SchoolsModel>
        ) : FlowCollector<SchoolsModel> {

            override suspend fun emit(value: SchoolsModel) {
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Chain of store flow, then id filter, then mapping to School, then LiveData. asLiveData
     * collects only while the LiveData has active observers.
     */
    val selectedSchool: LiveData<School> =
        SchoolMapFlow(
            SchoolIdFilterFlow(organizationRepository.selectedSchoolFlow),
            this
        ).asLiveData()

    /**
     * Same id rule as SchoolIdFilterFlow, applied to sections.
     */
    class SectionIdFilterFlow(val flow: Flow<SectionModel>) : Flow<SectionModel> {

        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            flow.collect(SectionIdFilterCollector(collector))
        }

        inner class SectionIdFilterCollector(
            private val collector: FlowCollector<SectionModel>
        ) : FlowCollector<SectionModel> {

            override suspend fun emit(value: SectionModel) {
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }

    val selectedSection: LiveData<Section> =
        SectionMapFlow(
            SectionIdFilterFlow(organizationRepository.selectedSectionFlow),
            this
        ).asLiveData()


    /**
     * Like the pairs below, the mutable field is what this class or the activity writes, and the
     * LiveData beside it is the same object typed read-only for observers.
     */
    val idToScrollData: MutableLiveData<Long> = MutableLiveData()

    val idToScroll: LiveData<Long> = idToScrollData

    val errorMessageData = MutableLiveData<String>()

    val errorMessage: LiveData<String> = errorMessageData

    /**
     * Converted once at construction, so every observer shares the store's single-school flag.
     */
    val isSingleSchool: LiveData<Boolean> = organizationRepository.isSingleSchoolFlow.asLiveData()

    val showSectionsTrigger: MutableLiveData<Any> = MutableLiveData()

    val showSectionsEvent: LiveData<Any> = showSectionsTrigger

    val splashVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * distinctUntilChanged keeps repeated loading results, which each set true, from notifying
     * observers again.
     */
    val splashVisibleLive: LiveData<Boolean> = splashVisible.asLiveData().distinctUntilChanged()

    val logoAnimatingData = MutableLiveData<Boolean>()

    val logoAnimating: LiveData<Boolean> = logoAnimatingData

    val registerDeviceTrigger: MutableLiveData<Any> = MutableLiveData()

    val registerDeviceEvent: LiveData<Any> = registerDeviceTrigger

    val pickerSchoolsData: MutableLiveData<Array<School>> = MutableLiveData()

    val pickerSchools: LiveData<Array<School>> = pickerSchoolsData

    val openSettingsTrigger: MutableLiveData<Any> = MutableLiveData()

    val openSettingsEvent: LiveData<Any> = openSettingsTrigger

    val isNavVisibleData = MutableLiveData(true)

    val isNavVisible: LiveData<Boolean> = isNavVisibleData

    val overlayTagData = MutableLiveData("")

    val overlayTag: LiveData<String> = overlayTagData

    init {

        // Builds the flow of resources from the store's language-mapped results with the init
        // action attached. The collector below handles only success, error and loading resources.
        val filteredFlow = SuccessFilterFlow(LanguagesMapper(organizationRepository).resultFlow)
        val initAction = InitSchoolAppFlow(organizationRepository)
        val resourceFlow = CollectionUtils.withAction(filteredFlow, initAction::invoke)

        viewModelScope.launch {
            resourceFlow.collect {
                if (it is Resource.SuccessResource) {
                    if (selectedOrgId > 0L) {
                        // If selectedOrgId's school is not in the success list or has no
                        // NOTIFICATIONS section, nothing is selected and the splash is left as it
                        // is.
                        it.data.firstOrNull { school ->
                            school.id == selectedOrgId
                        }?.let { school ->
                            school.sections.firstOrNull { section ->
                                section.type == SectionType.NOTIFICATIONS
                            }?.let { section ->
                                organizationRepository.selectSchool(selectedOrgId)
                                organizationRepository.selectSection(section.id)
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
                    // A null message becomes an empty string, so observers always get a value.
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
            // ask the activity to register the device.
            schoolAppRepository.schoolNotificationDevice.collect {
                // A null device or a null phoneUUID makes the whole expression null, and null !=
                // false is true, so both trigger registration as an empty UUID does. postValue is
                // used because the collection may run off the main thread.
                if (it?.phoneUUID?.isEmpty() != false) {
                    registerDeviceTrigger.postValue(Any())
                }
            }
        }

    }

    /**
     * Turns each SchoolsModel into a School via the view model's mapper. The mapper is read per
     * emission, so it only needs to be set by the time collection starts.
     */
    class SchoolMapFlow(val flow: Flow<SchoolsModel>, private val viewModel: MainViewModel) :
            Flow<School> {

        override suspend fun collect(collector: FlowCollector<School>) {
            flow.collect(SchoolMapCollector(collector))
        }

        inner class SchoolMapCollector(
            private val collector: FlowCollector<School>
        ) : FlowCollector<SchoolsModel> {

            override suspend fun emit(value: SchoolsModel) {
                collector.emit(viewModel.mapper.toSchool(value))
            }
        }
    }

    /**
     * Section counterpart of SchoolMapFlow, using mapper.toSection.
     */
    class SectionMapFlow(val flow: Flow<SectionModel>, private val viewModel: MainViewModel) :
            Flow<Section> {

        override suspend fun collect(collector: FlowCollector<Section>) {
            flow.collect(SectionMapCollector(collector))
        }

        inner class SectionMapCollector(
            private val collector: FlowCollector<Section>
        ) : FlowCollector<SectionModel> {

            override suspend fun emit(value: SectionModel) {
                collector.emit(viewModel.mapper.toSection(value))
            }
        }
    }

    /**
     * Reads the store's current school directly, without the id filter that selectedSchool
     * applies.
     */
    val hasOptIn: Boolean get() = organizationRepository.selectedSchoolFlow.value.isHomeScreenEnabled

    val isFirstOrgOptedIn: Boolean
        get() = sharedPreferencesManager.prefs.getBoolean("subscribed_to_first_org_push_groups", false)

    val welcomeBackSeen: Boolean get() = sharedPreferencesManager.prefs.getBoolean("welcome_back_seen", false)

    fun selectHomeScreen() = selectScreen(SectionType.HOME)

    fun selectCombinedFeedScreen() = selectScreen(SectionType.COMBINED_FEED)

    /**
     * Picks the first section of the given type in the current school. If there is none, the
     * selection is left unchanged.
     */
    private fun selectScreen(type: SectionType) {
        organizationRepository.selectedSchoolFlow.value.sections.firstOrNull { it.type == type }
            ?.let { organizationRepository.selectSection(it.id) }
    }

    fun updatePhoneUUID(phoneUuid: String) {
        // Runs in viewModelScope, so the update is cancelled if the view model is cleared first.
        viewModelScope.launch { PhoneUuidUpdater(this@MainViewModel, phoneUuid)() }
    }

    /** The bottom menu's schools button: every school, for the picker overlay. */
    fun showSchools() {
        // A snapshot of the store's schools at call time. Each call sets a new array, so observers
        // are notified even when the list is unchanged.
        pickerSchoolsData.value = mapper.toSchools(organizationRepository.schools.value).toTypedArray()
    }

    /** The bottom menu's more button: the selected school's sections overlay. */
    fun showSections() {
        // A fresh Any() is set on each press, and observers treat any value as the signal.
        showSectionsTrigger.value = Any()
    }

    fun showNotificationPrompt() {
        notificationsPending.value = true
    }

}
