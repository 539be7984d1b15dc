package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.items.model.SectionType
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.util.ContextUtils
import com.branelor.washington50.R
import java.time.Duration
import java.util.concurrent.Executors
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.StubServer.app

/** Runs the main looper, moving its clock on (frames, layout passes, animations), until [done] holds. */
fun waitForFrames(seconds: Int = 15, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < end) {
        // Moves the paused main looper's clock 20 ms a pass so frames, animations and delayed
        // posts come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
    // Checked once more past the deadline; if still false the test fails here.
    assertTrue(done())
}

/** WorkManager for MainActivity's auto-subscribe worker (Robolectric runs no androidx.startup initializer). */
fun startWorkManager() =
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true))

/** MainActivity in its laid-out window against the stand-in, on [school]'s section of [type]: the screen it shows. */
inline fun <reified F : Fragment> onScreen(school: Long, type: SectionType): F {
    StubServer.ensureStarted()
    // WorkManager must exist before setup() runs MainActivity.
    startWorkManager()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val store = app.component.organizationStore
    // The splash hides once the first school is in; a school picked before that leaves it over the screen.
    waitForFrames { store.selectedSchoolFlow.value.id > 0 && activity.binding.splashContainer.visibility == View.GONE }
    store.selectSchool(school)
    store.selectSection(store.selectedSchoolFlow.value.sections.first { it.type == type }.id)
    val screens = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
    // A fragment joins the manager before its view exists; waiting for the view keeps callers off
    // a null one.
    waitForFrames { screens.fragments.lastOrNull().let { it is F && it.view != null } }
    return screens.fragments.last() as F
}

/**
 * Taps the toolbar's calendar [item]: [calendar] shows this month and stays shown through the layout
 * passes, its item on an opaque circle; a tap on its 15th asks the stand-in for [endpoint] on that day; a second tap hides it.
 */
fun toggleCalendarAndTapADay(toolbar: Toolbar, item: Int, calendar: View, endpoint: String) {
    toolbar.findViewById<View>(item).performClick()
    val pager = calendar.findViewById<ViewPager2>(R.id.vp_calendar_view)
    var days: RecyclerView? = null
    // The pager's inner RecyclerView holds the month pages; more than 28 bound day cells is taken
    // as the month laid out, so a "15" cell exists.
    waitForFrames { days = ((pager.getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView?); (days?.childCount ?: 0) > 28 }
    assertTrue(calendar.isShown && calendar.height > 0)
    // The item shows it is on: its opaque circle behind the icon.
    assertEquals(255, toolbar.findViewById<View>(item).background!!.alpha)
    val month = java.text.SimpleDateFormat("yyyy-MM").format(java.util.Date())
    (0 until days!!.childCount).map { days!!.getChildAt(it) }.first { (it as TextView).text == "15" }.performClick()
    // The request log holds decoded queries, so the date matches as the app sent it.
    waitForFrames { StubServer.ensureStarted().requests().any { it.contains(endpoint) && it.contains("date=$month-15") } }
    toolbar.findViewById<View>(item).performClick()
    waitForFrames { calendar.visibility == View.GONE }
}

/**
 * The toolbar's filter [item] shows in a picture of the window (native graphics): its circle, opaque when [on] and faint
 * otherwise, and its icon in colorOnPrimary when on, colorPrimary otherwise, beside a colour far from the icon's.
 */
fun assertFilterButtonShows(toolbar: Toolbar, item: Int, on: Boolean) {
    waitForFrames { toolbar.findViewById<View>(item).background?.alpha == if (on) 255 else 25 }
    val button = toolbar.findViewById<View>(item)
    val root = button.rootView
    val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    val at = IntArray(2).also { button.getLocationInWindow(it) }
    // Pixel i lies at (i % width, i / width) from the button's corner: with width 48, i = 50 gives
    // (2, 1).
    val colours = (0 until button.width * button.height).map { picture.getPixel(at[0] + it % button.width, at[1] + it / button.width) }.toSet()
    val icon = ContextUtils.getThemeColor(button.context, if (on) R.attr.colorOnPrimary else R.attr.colorPrimary)
    // With it = 0, 1, 2 this reads blue, green and red; one channel more than 64 off the icon's
    // shows the circle behind the icon.
    assertTrue(icon in colours && colours.any { colour -> (0..2).any { abs((colour shr 8 * it and 0xFF) - (icon shr 8 * it and 0xFF)) > 64 } })
}
