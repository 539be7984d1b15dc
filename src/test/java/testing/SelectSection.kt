package testing

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.main.home.MainViewModel
import com.branelor.washington50.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.StubServer.app
import testing.StubServer.waitFor

/** Lets the app load its schools (as MainActivity's MainViewModel does), then selects a school and section as the menus do. */
fun selectSection(school: Long, section: Long, main: MainViewModel = app.component.viewModelFactory.create(MainViewModel::class.java)) =
    main.also {
        val store = app.component.organizationStore
        waitFor { store.selectedSchoolFlow.value.id > 0 }
        store.selectSchool(school)
        store.selectSection(section)
    }

/** The screen created in an activity and injected by the app's FragmentInjectionCallbacks, without a view yet. */
fun <F : Fragment> created(fragment: F): F = fragment.also {
    // Capped at CREATED, the screen is created and injected but makes no view; commitNow has done
    // this on return.
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
        .add(it, "screen").setMaxLifecycle(it, Lifecycle.State.CREATED).commitNow()
}

/** The app's navigation graph destination [id] opened on a section, in a nav host of an activity holding the MainViewModel. */
fun launchScreen(id: Int, school: Long, section: Long): Fragment {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // Taken from the activity's provider, so screens asking their activity for MainViewModel share
    // this one.
    selectSection(school, section, ViewModelProvider(activity, app.component.viewModelFactory)[MainViewModel::class.java])
    val host = NavHostFragment()
    // Committed now: NavHostFragment has no navController before its onCreate.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    // startDestination is set before the graph is assigned, so the graph opens straight on [id].
    host.navController.graph = host.navController.navInflater.inflate(R.xml.main_navigation_graph).apply { startDestination = id }
    shadowOf(Looper.getMainLooper()).idle()
    return host.childFragmentManager.primaryNavigationFragment!!
}
