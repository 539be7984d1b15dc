package testing

import app.main.home.MainViewModel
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
