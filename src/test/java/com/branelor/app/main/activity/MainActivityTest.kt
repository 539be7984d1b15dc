/*
 * Drives MainActivity end to end in Robolectric against the stub server. It covers startup and
 * splash, a school loading error, navigation per section type, the school and section overlays,
 * and the combined feed filter. It also covers back handling, the welcome-back dialog, opening
 * from a notifications extra, and push group subscription. Before each test the stub is reset and
 * WorkManager started; after it, all work is cancelled so queued work does not reach the next
 * test. start runs setup on a new activity, and started also waits for the splash to hide. select
 * and overlay are shortcuts for choosing a section by type and finding an overlay fragment.
 */
package com.branelor.app.main.activity

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.items.model.SectionType
import app.live_feed.model.data.LiveFeed
import app.main.OnboardingDialog
import app.main.resource.Resource
import app.selection.ui.SelectionDialog
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.main.overlay.navitems.NavItemsFragment
import com.branelor.app.main.overlay.placeholder.PlaceholderFragment
import com.branelor.app.pages.PagesFragment
import com.branelor.washington50.R
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.StubServer
import testing.StubServer.app
import testing.clickRow
import testing.startWorkManager
import testing.waitForFrames as waitFor

/** Jobs 1-6 and 8 (the bottom menu starting the overlays), and the combined feed's filter (job 11), through MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val stub = StubServer.ensureStarted()
    /**
     * A getter, so every use reads the store from the current app component.
     */
    private val store get() = app.component.organizationStore

    @Before
    fun setUp() {
        stub.reset()
        startWorkManager()
    }

    @After
    fun stopWork() {
        WorkManager.getInstance(app).cancelAllWork()
    }

    private fun start(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun started(intent: Intent? = null) = start(intent).also { a -> waitFor { a.splashHidden } }

    private val MainActivity.splashHidden get() = binding.splashContainer.visibility == View.GONE
    /**
     * The nav controller's current destination id, or null before the graph has one.
     */
    private val MainActivity.destination get() = Navigation.findNavController(this, R.id.main_nav_host).currentDestination?.id
    /**
     * Picks the first section of the given type in the selected school; first throws if that
     * school has none.
     */
    private fun select(type: SectionType) = store.selectSection(store.selectedSchoolFlow.value.sections.first { it.type == type }.id)
    /**
     * singleOrNull gives null when there is no fragment of that type or more than one.
     */
    private inline fun <reified T> MainActivity.overlay() = supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    @Test
    fun startShowsSplashUntilTheSavedOrLastSchoolIsSelected() {
        // Only create and start run here, so the splash can be checked before the activity
        // resumes.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.binding.splashContainer.visibility)
        controller.postCreate(null).resume().visible()
        waitFor { activity.splashHidden }
        // With nothing saved, school 103 is selected and the home destination shows.
        assertEquals(103L, store.selectedSchoolFlow.value.id)
        assertEquals(R.id.homeFragment, activity.destination)
    }

    @Test
    fun schoolsErrorShowsAToast() {
        // Stops the shared stub and listens on its port instead, so the app's requests reach this
        // server.
        StubServer.stop()
        val server = HttpServer.create(InetSocketAddress("localhost", stub.port()), 0).apply {
            createContext("/") { exchange ->
                val body = if (exchange.requestURI.path.endsWith("languages.json")) """{"languages":[]}""" else ""
                exchange.sendResponseHeaders(if (body.isEmpty()) 500 else 200, if (body.isEmpty()) -1 else body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
        try {
            start()
            waitFor { ShadowToast.getLatestToast() != null }
            // The failed schools load shows a toast and leaves no school selected, id 0.
            assertEquals(0L, store.selectedSchoolFlow.value.id)
        } finally {
            // The server is stopped even when an assertion fails, so the port is free again.
            server.stop(0)
        }
    }

    @Test
    fun eachSectionOpensItsDestinationAndAnUnsupportedOneToastsAndGoesHome() {
        val activity = started()
        val destinations = mapOf(
            SectionType.LIVE_FEED to R.id.liveFeedFragment, SectionType.NEWS to R.id.newsFragment,
            SectionType.EVENTS to R.id.eventsFragment, SectionType.ATHLETICS to R.id.athleticsFragment,
            SectionType.STAFF to R.id.staffFragment, SectionType.DINING to R.id.diningFragment,
            SectionType.NOTIFICATIONS to R.id.notificationsFragment, SectionType.DOCUMENTS to R.id.documentsFragment,
            SectionType.PAGES to R.id.pagesFragment, SectionType.FORMS to R.id.formsFragment, SectionType.HOME to R.id.homeFragment,
        )
        // Each section type must navigate to its own destination and keep the bottom menu visible.
        for ((type, destination) in destinations) {
            select(type)
            waitFor { activity.destination == destination }
            assertEquals(View.VISIBLE, activity.binding.bottomMenuContainer.visibility)
        }
        store.selectSchool(102)
        // Switching to school 102 shows its combined feed.
        waitFor { activity.destination == R.id.combinedFeedFragment }

        store.selectSchool(101)
        select(SectionType.NEWS)
        waitFor { activity.destination == R.id.newsFragment }
        select(SectionType.SOCIAL_MEDIA)
        // SOCIAL_MEDIA has no destination, so the app shows a toast and returns home.
        waitFor { activity.destination == R.id.homeFragment }
        assertEquals("The social_media section is not supported yet.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun schoolPickerSelectsASchoolAndSectionsOverlaySelectsASectionOrOpensSettings() {
        val activity = started()
        activity.findViewById<View>(R.id.b_schools_menu).performClick()
        waitFor { activity.overlay<NavItemsFragment>() != null }
        val picker = activity.overlay<NavItemsFragment>()!!.binding
        // The action button switches the list to "My schools" with one entry. Pressing it again
        // lists every school in the store.
        picker.actionButton.performClick()
        waitFor { picker.titleText.text.toString() == "My schools" && picker.recyclerView.adapter!!.itemCount == 1 }
        picker.actionButton.performClick()
        waitFor { picker.recyclerView.adapter!!.itemCount == store.schools.value.size }
        // Row 1 selects school 102, which closes the picker and opens the combined feed.
        picker.recyclerView.clickRow(1)
        waitFor { activity.overlay<NavItemsFragment>() == null }
        assertEquals(102L, store.selectedSchoolFlow.value.id)
        assertEquals(R.id.combinedFeedFragment, activity.destination)

        activity.findViewById<View>(R.id.b_sections_menu).performClick()
        waitFor { activity.overlay<PlaceholderFragment>() != null }
        // The row index to click is the EVENTS section's position in the selected school's section
        // list.
        val events = activity.viewModel.selectedSchool.value!!.sections.indexOfFirst { it.type == SectionType.EVENTS }
        activity.overlay<PlaceholderFragment>()!!.binding.rvSectionsMenuFragment.clickRow(events)
        waitFor { activity.overlay<PlaceholderFragment>() == null && activity.destination == R.id.eventsFragment }

        activity.findViewById<View>(R.id.b_sections_menu).performClick()
        waitFor { activity.overlay<PlaceholderFragment>() != null }
        // The settings button closes the overlay and opens settings, where the bottom menu is
        // hidden.
        activity.overlay<PlaceholderFragment>()!!.binding.bSettings.performClick()
        waitFor { activity.overlay<PlaceholderFragment>() == null && activity.destination == R.id.settingsFragment }
        assertEquals(View.GONE, activity.binding.bottomMenuContainer.visibility)
    }

    @Test
    fun combinedFeedFilterNarrowsTheFeedAndThePickerStillChangesTheSchool() {
        // commit saves the default school at once, before the activity reads it on start.
        app.component.preferenceStore.prefs.edit().putLong("default_school_id", 102).commit()
        val activity = started()
        waitFor { activity.destination == R.id.combinedFeedFragment }
        // Screens are children of the nav host fragment, not of the activity's manager.
        val screens = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
        val feed = screens.fragments.filterIsInstance<CombinedFeedFragment>().single()
        // Items and a successful refresh are needed before the filter is used.
        waitFor { feed.binding.rvCombineFeedList.adapter!!.itemCount > 0 && feed.feedViewModel.refreshState.value is Resource.SuccessResource }
        feed.binding.toolbar.findViewById<View>(R.id.live_feed_filter).performClick()
        waitFor { screens.findFragmentByTag("javaClass") != null }
        val dialog = screens.findFragmentByTag("javaClass") as SelectionDialog<*>
        // Chooses row 0, then presses done in the dialog's coordinator layout.
        dialog.requireView().findViewById<RecyclerView>(R.id.rv_list).clickRow(0)
        (dialog.requireDialog().findViewById<CoordinatorLayout>(R.id.coordinator).children.last() as ViewGroup).getChildAt(0).performClick()
        val filter = feed.feedViewModel.getCurrentItems().first().id
        // The chosen filter's id is the first current item's id, and the next combined_feeds.json
        // request carries it as filter_id.
        waitFor { stub.requests().any { it.contains("/combined_feeds.json") && it.contains("filter_id=$filter") } }
        assertEquals(filter, feed.feedViewModel.selectedItem.value!!.id)
        // After filtering, every feed item is a LiveFeed.
        waitFor { feed.feedViewModel.feedItems.value!!.let { it.isNotEmpty() && it.all { item -> item is LiveFeed } } }

        activity.findViewById<View>(R.id.b_schools_menu).performClick()
        waitFor { activity.overlay<NavItemsFragment>() != null }
        activity.overlay<NavItemsFragment>()!!.binding.recyclerView.clickRow(0)
        // Row 0 of the picker selects school 101, whose start screen is home.
        waitFor { store.selectedSchoolFlow.value.id == 101L && activity.destination == R.id.homeFragment }
    }

    @Test
    fun backClosesTheOverlayThenLetsTheScreenConsumeItThenGoesToTheOptedInHomeScreenThenLeaves() {
        val activity = started()
        select(SectionType.NEWS)
        waitFor { activity.destination == R.id.newsFragment }
        activity.findViewById<View>(R.id.b_sections_menu).performClick()
        waitFor { activity.overlay<PlaceholderFragment>() != null }
        // The first back closes the sections overlay and stays on news.
        activity.onBackPressed()
        waitFor { activity.overlay<PlaceholderFragment>() == null }
        assertEquals(R.id.newsFragment, activity.destination)

        activity.onBackPressed()
        // The second back leaves news for home.
        waitFor { activity.destination == R.id.homeFragment }
        select(SectionType.PAGES)
        val screens = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
        waitFor { screens.fragments.lastOrNull() is PagesFragment }
        val pages = shadowOf((screens.fragments.last() as PagesFragment).binding.webView)
        pages.setCanGoBack(true)
        activity.onBackPressed()
        // With history in the web view, back calls goBack exactly once and stays on pages.
        assertEquals(1, pages.goBackInvocations)
        assertEquals(R.id.pagesFragment, activity.destination)
        pages.setCanGoBack(false)
        activity.onBackPressed()
        // Without web history, back takes the app home.
        waitFor { activity.destination == R.id.homeFragment }
        store.selectSchool(102)
        select(SectionType.EVENTS)
        waitFor { activity.destination == R.id.eventsFragment }
        activity.onBackPressed()
        // For school 102, back from events goes to the combined feed.
        waitFor { activity.destination == R.id.combinedFeedFragment }
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // Back on the combined feed finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun welcomeBackDialogShowsOnceAfterTheSplash() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup runs the whole lifecycle; the welcome-back dialog appears after the splash hides.
        waitFor { controller.get().splashHidden && controller.get().overlay<OnboardingDialog>() != null }
        // Recreated (rotation), the restored dialog goes and the new activity shows its own.
        val activity = controller.recreate().get()
        waitFor { activity.overlay<OnboardingDialog>()?.view != null }
        assertEquals(app.getString(R.string.welcome_back), activity.overlay<OnboardingDialog>()!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // Pressing got it dismisses the dialog and saves welcome_back_seen.
        activity.overlay<OnboardingDialog>()!!.requireView().findViewById<View>(R.id.b_got_it).performClick()
        waitFor { activity.overlay<OnboardingDialog>() == null }
        assertTrue(app.component.preferenceStore.prefs.getBoolean("welcome_back_seen", false))

        val again = started()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A new start, given two seconds of main-looper time, shows no dialog because the flag is
        // saved.
        assertNull(again.overlay<OnboardingDialog>())
    }

    @Test
    fun notificationsExtraOpensThatSchoolsNotifications() {
        // The extra carries school id 101, and the app selects that school and opens its
        // notifications.
        val activity = start(Intent(app, MainActivity::class.java).putExtra("open_notifications_section", 101L))
        waitFor { activity.destination == R.id.notificationsFragment && activity.splashHidden }
        assertEquals(101L, store.selectedSchoolFlow.value.id)
    }

    @Test
    fun afterTheSplashEveryGroupOfTheFirstSchoolIsEnabledOnce() {
        // Sets the android id that device registration sends.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        started()
        val prefs = app.component.preferenceStore.prefs
        waitFor(30) { prefs.getBoolean("subscribed_to_first_org_push_groups", false) }
        // The group POST requests made during the first start.
        val groups = stub.requests().filter { it.startsWith("POST /v1/groups.json") }
        val device = runBlocking { app.component.schoolAppRepository.schoolNotificationDevice.first() }!!
        // Groups 1, 2 and 3 are enabled for the registered device.
        assertEquals(setOf(1L, 2L, 3L), stub.enabledGroups(device.deviceId))
        started()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A second start, with the flag already saved, sends no further group requests.
        assertEquals(groups, stub.requests().filter { it.startsWith("POST /v1/groups.json") })
    }
}
