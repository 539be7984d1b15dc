/*
 * Tests how MainViewModel picks the selected school at startup and registers the notification
 * device, against a stub reset before each test. Creating the view model through the app's factory
 * starts school selection. Tests wait until selectedSchoolFlow holds a positive id, then check
 * that id and the default_school_id preference.
 */
package app.main.home

import app.items.model.SectionType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import testing.StubServer.app
import testing.StubServer.waitFor

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val stub = StubServer.ensureStarted()

    @Before
    fun reset() = stub.reset()

    private fun mainViewModel() = app.component.viewModelFactory.create(MainViewModel::class.java)

    @Test
    fun withoutSavedDefaultTheLastSchoolIsSelectedAndSaved() {
        val store = mainViewModel().organizationRepository
        waitFor { store.selectedSchoolFlow.value.id > 0 }
        // With no saved default, school 103 is selected and also written back under
        // default_school_id.
        assertEquals(103L, store.selectedSchoolFlow.value.id)
        assertEquals(103L, app.component.preferenceStore.prefs.getLong("default_school_id", -1))
    }

    @Test
    fun savedDefaultSchoolIsSelected() {
        // The default is written before the view model exists, so startup reads 102 instead of
        // choosing a school itself.
        app.component.preferenceStore.prefs.edit().putLong("default_school_id", 102).apply()
        val store = mainViewModel().organizationRepository
        waitFor { store.selectedSchoolFlow.value.id > 0 }
        assertEquals(102L, store.selectedSchoolFlow.value.id)
        // Alongside the saved school, its COMBINED_FEED section becomes the selected section.
        assertEquals(SectionType.COMBINED_FEED, store.selectedSectionFlow.value.type)
    }

    @Test
    fun deviceIsRegisteredOnceAndKept() {
        val viewModel = mainViewModel()
        var updates = 0
        viewModel.registerDeviceEvent.observeForever { updates++ }
        // updatePhoneUUID is only called after registerDeviceEvent has fired at least once.
        waitFor { updates > 0 }
        viewModel.updatePhoneUUID("android-id")
        val dao = app.component.database.applicationDao()
        // getCurrentDevice is a suspend DAO call, so it runs blocking inside the polled condition
        // until the stored device has id 1.
        waitFor { runBlocking { dao.getCurrentDevice() }?.deviceId == 1L }
        // A second call with the same id must not register again: single() below fails if the stub
        // holds more than one device.
        viewModel.updatePhoneUUID("android-id")
        val device = runBlocking { app.component.schoolAppRepository.schoolNotificationDevice.first() }
        assertEquals(1L, device?.deviceId)
        // The uuid sent to the server is the fixed prefix followed by the android id passed in.
        assertEquals("YOUR_APP_SKUandroid-id", stub.devices().single().get("uuid").asString)
    }
}
