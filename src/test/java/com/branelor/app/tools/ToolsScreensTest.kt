/*
 * Exercises the staff directory, notifications and settings screens through the app's component
 * against StubServer, whose state and request log are reset before every test. open() waits for
 * the app's first school selection, then picks a school and section and registers a device id
 * through MainViewModel. created() attaches a fragment without a view, so its view models can be
 * driven directly. The settings tests instead navigate there from the notifications screen and
 * work the selection dialogs by tapping visible text. Checks on loaded data go through waitFor
 * rather than a direct assert.
 */
package com.branelor.app.tools

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.navigation.fragment.NavHostFragment
import app.selection.ui.SelectionDialog
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.app.notifications.ui.NotificationsFragment
import com.branelor.washington50.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.items.model.FilterItem
import app.main.home.MainViewModel
import app.main.resource.Resource
import app.notificationgroups.entity.NotificationGroupEntity
import app.settings.repository.NotificationsRepository as GroupsRefresh
import app.settings.ui.SettingsViewModel
import app.notifications.presenter.di.NotificationsViewModel
import app.selection.SelectStaffHandler
import app.selection.StaffSearchListener
import com.branelor.app.settings.ui.SettingsFragment
import com.branelor.app.staff.ui.list.StaffFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.StubServer
import testing.StubServer.app
import testing.StubServer.waitFor
import testing.launchScreen
import java.time.Duration
import kotlinx.coroutines.runBlocking

/** Staff, notifications and settings as the app wires them (AppComponent), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ToolsScreensTest {
    /**
     * As a property initializer, this runs for each test instance. The returned object backs
     * reset(), requests() and enabledGroups().
     */
    private val stub = StubServer.ensureStarted()
    /**
     * A getter, so each read goes to the component's organizationStore at that moment.
     */
    private val store get() = app.component.organizationStore

    @Before
    fun reset() = stub.reset()

    /**
     * Waiting for a selected school with an id above 0 means the start-up selection has already
     * happened before the school and section chosen here are applied. The device id is registered
     * last.
     */
    private fun open(school: Long, section: Long) {
        val main = app.component.viewModelFactory.create(MainViewModel::class.java)
        waitFor { store.selectedSchoolFlow.value.id > 0 }
        store.selectSchool(school)
        store.selectSection(section)
        main.updatePhoneUUID("android-id")
    }

    /** The fragment created and injected by the app, without a view. */
    private fun <F : Fragment> created(fragment: F): F = fragment.also {
        // CREATED is the cap, so onCreate runs but onCreateView never does. The host is a plain
        // FragmentActivity.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
            .add(it, "screen").setMaxLifecycle(it, Lifecycle.State.CREATED).commitNow()
    }

    @Test
    fun staffDirectoryShowsAndFilterAndDebouncedSearchNarrowIt() {
        open(101, 1105)
        val fragment = created(StaffFragment())
        // An empty observeForever keeps the LiveData active, so its value is produced without a
        // lifecycle owner.
        val staff = fragment.staffViewModel.staffMembers.apply { observeForever { } }
        waitFor { staff.value?.size == 20 }
        // The filter list is set on the view model while the argument is evaluated, then the
        // handler is invoked with that same item. The directory drops from 20 to 12 members.
        SelectStaffHandler(fragment)(FilterItem(52, "Science").also { fragment.staffViewModel.filters.value = arrayListOf(it) })
        waitFor { staff.value?.size == 12 }
        // An expanded RoboMenuItem with a plain View as its action view gives the search listener
        // a search item to read.
        fragment.searchItem = RoboMenuItem().apply { actionView = android.view.View(app); expandActionView() }
        val search = StaffSearchListener(fragment)
        // A one-letter query schedules no search job. Longer ones are debounced: after 700 ms the
        // query is still empty, and only at 900 ms in total does the last text, science1, take
        // effect.
        search.onQueryTextChange("s")
        assertNull(fragment.searchJob)
        listOf("sc", "science1").forEach { search.onQueryTextChange(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals("", fragment.searchQuery)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("science1", fragment.searchQuery)
        waitFor { staff.value?.map { it.last } == listOf("Science1", "Science10", "Science11", "Science12") }
        // The three keystrokes end in a single search request to the server.
        assertEquals(1, stub.requests().count { it.contains("directories/search") })
    }

    @Test
    fun aSearchWithoutHitsShowsNothingAndClearingItBringsTheDirectoryBack() {
        open(101, 1105)
        val fragment = created(StaffFragment())
        val staff = fragment.staffViewModel.staffMembers.apply { observeForever { } }
        fragment.staffViewModel.status.observeForever { }
        waitFor { staff.value?.size == 20 }
        fragment.searchItem = RoboMenuItem().apply { actionView = android.view.View(app); expandActionView() }
        StaffSearchListener(fragment).onQueryTextChange("nobody here")
        // Idling 900 ms passes the debounce window. A search with no hits must end as
        // SuccessResource with an empty list, and an empty query brings back all 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        waitFor { staff.value?.isEmpty() == true && fragment.staffViewModel.status.value is Resource.SuccessResource }
        StaffSearchListener(fragment).onQueryTextChange("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        waitFor { staff.value?.size == 20 }
    }

    @Test
    fun notificationsShowPagedAndRefreshReloads_anEmptySchoolIsNoError() {
        open(101, 1107)
        val viewModel = app.component.viewModelFactory.create(NotificationsViewModel::class.java)
        viewModel.pagedNotifications.observeForever { }
        // The reload is detected by identity. clearNotifications must yield a new paged list
        // object that again holds a first page of 20.
        waitFor { viewModel.pagedNotifications.value?.size == 20 }
        val first = viewModel.pagedNotifications.value
        viewModel.clearNotifications()
        waitFor { viewModel.pagedNotifications.value !== first && viewModel.pagedNotifications.value?.size == 20 }

        // A second view model is created after the switch, so its load targets the new school and
        // section.
        open(102, 2107)
        val empty = app.component.viewModelFactory.create(NotificationsViewModel::class.java)
        empty.pagedNotifications.observeForever { }
        empty.status.observeForever { }
        // A load begun before the interceptor has the new section's id may still land first; the
        // empty section's own load then ends in success with no rows.
        waitFor { empty.status.value is Resource.SuccessResource && empty.pagedNotifications.value!!.isEmpty() }

        // On screen the list shows, not the empty text.
        val screen = (launchScreen(R.id.notificationsFragment, 103, 3107) as NotificationsFragment).binding
        // The school and section launched here yield two rows, and with rows shown the
        // empty-results text must be GONE.
        waitFor { screen.rvNotifications.childCount == 2 }
        assertEquals(View.GONE, screen.tvEmptyResults.visibility)
    }

    @Test
    fun pushGroupChoicesInTheSettingsDialogReachTheServerForThisDevice() {
        val (host, settings) = openSettings()
        app.component.viewModelFactory.create(MainViewModel::class.java).updatePhoneUUID("android-id")
        // Registration gives device id 1. More than three group items must be loaded before the
        // dialog has choices to tap.
        waitFor { settings.viewModel.deviceId.value == 1L && settings.viewModel.notificationItems.value.orEmpty().size > 3 }
        // Each call opens the push-group dialog, taps each named group, then taps Done. Taps
        // toggle: after the first call groups 1 and 2 are on, and tapping Athletics again turns
        // group 2 off, leaving only group 1.
        fun choose(vararg names: String) {
            settings.binding.cvPushNotifications.performClick()
            val dialog = host.dialog()
            names.forEach { tap(dialog, it) }
            tap(dialog, app.getString(R.string.done))
        }
        choose("Washington High - Announcements", "Washington High - Athletics")
        waitFor { stub.enabledGroups(1) == setOf(1L, 2L) && settings.binding.tvPushGroupsCount.text == "2 groups" }
        choose("Washington High - Athletics")
        waitFor { stub.enabledGroups(1) == setOf(1L) }
        // The removal reaches the server as a DELETE on group 2, with the device id in the query.
        assertTrue(stub.requests().any { it.startsWith("DELETE /v1/groups/2.json?device_id=1") })
    }

    @Test
    fun aGroupsRefreshKeepsTheStoredChoicesAndTheListFillsUnderItsSchools() {
        open(101, 1107)
        val groups = app.component.notificationsStore
        runBlocking {
            // A checked group is stored before the refresh. Collecting resultFlow inside
            // runBlocking waits for the refresh to finish, and afterwards id 1 must still be the
            // only checked group.
            groups.notificationGroupsDao.saveGroups(listOf(NotificationGroupEntity(1, "Washington High - Announcements", true, 101)))
            GroupsRefresh(groups).resultFlow.collect { }
        }
        assertEquals(listOf(1L), groups.groups.value.filter { it.isChecked }.map { it.id })
        // Filled once the schools are in, whether or not anything else watches them.
        val settings = app.component.viewModelFactory.create(SettingsViewModel::class.java)
        settings.notificationItems.observeForever { }
        waitFor { settings.notificationItems.value.orEmpty().any { it.notificationName == "Washington High School" } }
    }

    /** Settings opened from a screen through the app's navigation graph. */
    private fun openSettings(): Pair<NavHostFragment, SettingsFragment> {
        // Launching notifications first sets up the NavHostFragment. Navigating to settings and
        // idling the looper then makes SettingsFragment the primary navigation fragment.
        val host = launchScreen(R.id.notificationsFragment, 101, 1107).requireParentFragment() as NavHostFragment
        host.navController.navigate(R.id.settingsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return host to host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    /** The window of the selection dialog settings shows. */
    private fun NavHostFragment.dialog(): View {
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up under the literal tag javaClass. Idling first lets the dialog's
        // show transaction commit.
        return (childFragmentManager.findFragmentByTag("javaClass") as SelectionDialog<*>).requireDialog().window!!.decorView
    }

    /** Taps the view showing [text] in the window of [view], as the user does. */
    private fun tap(view: View, text: String) = ArrayList<View>().also { view.rootView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.last().performClick()

    @Test
    fun settingsShowsTheDefaultSchoolAndCounts_itsDialogsStoreTheDefaultAndMySchools_privacyOpensTheWebViewAndBackLeaves() {
        val (host, settings) = openSettings()
        val screen = settings.binding
        // Counts come back as formatted text with a unit, such as 1 school and 0 groups.
        waitFor { screen.tvDefaultSchoolName.text == "Jefferson Elementary" && screen.tvMyOrganizationsCount.text == "1 school" }
        assertEquals("0 groups", screen.tvPushGroupsCount.text)
        assertEquals("Version 2.1.0", screen.versionText.text)

        screen.cvDefaultSchool.performClick()
        tap(host.dialog(), "Lincoln Middle School")
        tap(host.dialog(), app.getString(R.string.done))
        waitFor { screen.tvDefaultSchoolName.text == "Lincoln Middle School" }
        // The chosen default is stored under default_school_id. The -1 fallback would only come
        // back if nothing had been written there.
        assertEquals(102L, app.component.preferenceStore.prefs.getLong("default_school_id", -1))
        // The app's start picks the stored default; the device it registers then reaches the open screen.
        app.component.viewModelFactory.create(MainViewModel::class.java).updatePhoneUUID("android-id")
        // A fresh MainViewModel registering the device makes school 102 the selected school, and
        // the settings screen then sees device id 1.
        waitFor { store.selectedSchoolFlow.value.id == 102L && settings.viewModel.deviceId.value == 1L }

        screen.cvMyOrganizations.performClick()
        // Taps toggle membership. Starting from the one school the count showed, these two taps
        // must leave 102 as the only checked school.
        tap(host.dialog(), "Lincoln Middle School")
        tap(host.dialog(), "Washington High School")
        tap(host.dialog(), app.getString(R.string.done))
        waitFor { store.schools.value.filter { it.isChecked }.map { it.id } == listOf(102L) }

        screen.cvPrivacyPolicy.performClick()
        val web = shadowOf(settings.requireActivity()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The privacy card opens WebViewActivity with the privacy_policy_url string as its url
        // extra.
        assertEquals(app.getString(R.string.privacy_policy_url), web.getStringExtra("url"))
        (0 until screen.toolbar.childCount).map(screen.toolbar::getChildAt).first { it is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is NotificationsFragment)
    }
}
