package testing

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
import com.branelor.washington50.R
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.StubServer.app

/** Runs the main looper, moving its clock on (frames, layout passes, animations), until [done] holds. */
fun waitForFrames(seconds: Int = 15, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
    assertTrue(done())
}

/** WorkManager for MainActivity's auto-subscribe worker (Robolectric runs no androidx.startup initializer). */
fun startWorkManager() =
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true))

/** MainActivity in its laid-out window against the stand-in, on [school]'s section of [type]: the screen it shows. */
inline fun <reified F : Fragment> onScreen(school: Long, type: SectionType): F {
    StubServer.ensureStarted()
    startWorkManager()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val store = app.component.organizationStore
    waitForFrames { store.selectedSchoolFlow.value.id > 0 }
    store.selectSchool(school)
    store.selectSubOrganization(store.selectedSchoolFlow.value.sections.first { it.type == type }.id)
    val screens = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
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
    waitForFrames { days = ((pager.getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView?); (days?.childCount ?: 0) > 28 }
    assertTrue(calendar.isShown && calendar.height > 0)
    // The item shows it is on: its opaque circle behind the icon.
    assertEquals(255, toolbar.findViewById<View>(item).background!!.alpha)
    val month = java.text.SimpleDateFormat("yyyy-MM").format(java.util.Date())
    (0 until days!!.childCount).map { days!!.getChildAt(it) }.first { (it as TextView).text == "15" }.performClick()
    waitForFrames { StubServer.ensureStarted().requests().any { it.contains(endpoint) && it.contains("date=$month-15") } }
    toolbar.findViewById<View>(item).performClick()
    waitForFrames { calendar.visibility == View.GONE }
}
