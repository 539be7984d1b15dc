package testing

import android.os.Looper
import com.branelor.app.application.BranelorApplication
import com.branelor.washington50.R
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.SchoolApiStub
import java.net.URI

/** The stand-in server on the port of the app's api_base_url, started once per JVM. */
object StubServer {
    /**
     * Held for the JVM, so one stub serves every test.
     */
    private var stub: SchoolApiStub? = null

    /**
     * URI.port is -1 when api_base_url names no port, and starting then throws.
     */
    fun ensureStarted(): SchoolApiStub = stub ?: SchoolApiStub.start(
        URI(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port
    ).also { stub = it }

    /** Stops the stub (a test may serve the port itself meanwhile); the next ensureStarted starts it anew. */
    fun stop() { stub?.stop(); stub = null }

    val app get() = RuntimeEnvironment.getApplication() as BranelorApplication

    /** Runs the main looper until [done] holds (background work such as Room and OkHttp goes on meanwhile). */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            // idle() runs only what is due and leaves the clock alone, unlike the idleFor in
            // waitForFrames.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
