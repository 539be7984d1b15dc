package testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.main.home.MainViewModel
import org.robolectric.Robolectric
import testing.StubServer.app
import testing.StubServer.waitFor

/** Lets the app load its schools (as MainActivity's MainViewModel does), then selects a school and section as the menus do. */
fun selectSection(school: Long, section: Long): MainViewModel =
    app.component.viewModelFactory.create(MainViewModel::class.java).also {
        val store = app.component.organizationStore
        waitFor { store.selectedSchoolFlow.value.id > 0 }
        store.selectSchool(school)
        store.selectSubOrganization(section)
    }

/** The screen created in an activity and injected by the app's FragmentInjectionCallbacks, without a view yet. */
fun <F : Fragment> created(fragment: F): F = fragment.also {
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
        .add(it, "screen").setMaxLifecycle(it, Lifecycle.State.CREATED).commitNow()
}
