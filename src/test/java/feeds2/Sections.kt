/*
 * Helpers for the dining tests. open picks a school and section in the organization repository, as
 * the section menu would, and then builds the requested view model from the app component's
 * factory. latest returns a getter for a LiveData's last value, which the tests then poll with
 * waitFor.
 */
package feeds2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.main.home.MainViewModel
import testing.StubServer.app
import testing.StubServer.ensureStarted
import testing.StubServer.waitFor

// The app started against the stand-in server, with a school's section chosen as the menu does.
object Sections {
    /**
     * Waits for the school list to be non-empty before selecting, and builds the view model only
     * after both selections, so it reads that school and section.
     */
    fun <VM : ViewModel> open(school: Long, section: Long, screen: Class<VM>): VM {
        ensureStarted()
        val store = app.component.viewModelFactory.create(MainViewModel::class.java).organizationRepository
        waitFor { store.schools.value.isNotEmpty() }
        store.selectSchool(school)
        store.selectSection(section)
        return app.component.viewModelFactory.create(screen)
    }

    /**
     * The getter returns null until the first emission. The observer is never removed, and nothing
     * waits here: callers poll the getter.
     */
    fun <T> LiveData<T>.latest(): () -> T? {
        var value: T? = null
        observeForever { value = it }
        return { value }
    }
}
