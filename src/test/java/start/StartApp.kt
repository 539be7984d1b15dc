/*
 * The start command (see README): launches MainActivity under Robolectric, the app's host here,
 * against the stand-in API server (stubs/), prints the texts on screen and writes a picture of it
 * to target/start.png. `-Dschool=NAME` selects that school, `-Dsection=NAME` opens its section of that name.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.branelor.app.main.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        StubServer.ensureStarted()
        // Robolectric runs no androidx.startup initializer, so WorkManager starts here.
        WorkManager.initialize(StubServer.app, Configuration.Builder().build())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val store = StubServer.app.component.organizationStore
        // The -D options are applied only after the school's sections load, so a selection isn't
        // made against an empty list.
        StubServer.waitFor(30) { store.selectedSchoolFlow.value.sections.isNotEmpty() }
        // Unset or blank skips the choice. Names match without regard to case; first() throws if
        // none matches.
        System.getProperty("school").orEmpty().takeIf { it.isNotBlank() }?.let { name ->
            store.selectSchool(store.schools.value.first { it.name.equals(name, true) }.id)
        }
        System.getProperty("section").orEmpty().takeIf { it.isNotBlank() }?.let { name ->
            val section = store.selectedSchoolFlow.value.sections.first { it.name.equals(name, true) }
            store.selectSection(section.id)
        }
        settle()
        val root = activity.window.decorView
        println("School: ${store.selectedSchoolFlow.value.name}, section: ${store.selectedSectionFlow.value.name}")
        texts(root).forEach { println(it) }
        // The decor view must be laid out; a zero width or height makes createBitmap throw.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // PNG is lossless, so 100 has no effect. The target directory must exist, or opening the
        // file throws.
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start.png")
    }

    /** Lets the screen load from the stand-in: the main looper runs while background work goes on. */
    private fun settle() {
        // A fixed 3 seconds; the wait condition becomes true once that time has passed.
        val end = System.currentTimeMillis() + 3000
        StubServer.waitFor(10) { System.currentTimeMillis() > end }
    }

    /**
     * isShown also checks ancestors, so hidden branches are skipped whole. Texts come depth-first
     * and blank ones are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
