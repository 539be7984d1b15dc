/*
 * Stores a language list in the network interceptor, then runs the organization repository's flow.
 * Each successful school list is saved, and a selected and default school are chosen. Every
 * emission, success or not, is then passed on to the given collector. The choice happens in
 * onEach, so the store is updated before the downstream collector sees the same value.
 */
package app.main.provider.repository

import app.main.resource.Resource
import app.main.provider.model.SchoolsModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

class InitSchoolAppFlow(
    private val repository: OrganizationStore
) {
    private class InitSchoolAppCollector(
        private val repository: OrganizationStore
    ) {
        suspend operator fun invoke(result: Resource<List<SchoolsModel>>) {
            when (result) {
                is Resource.SuccessResource -> {
                    val schools = result.data
                    repository.organizations.value = schools
                    // An empty success list still replaces the stored organizations, but it leaves
                    // the single-school flag and the selection as they were.
                    if (schools.isNotEmpty()) {
                        // The flag is true only when exactly one school exists; with two or more
                        // it is set false.
                        repository.isSingleSchool.value = schools.size == 1
                        val defaultSchoolId = repository.preferences.prefs.getLong(
                            "default_school_id",
                            -1
                        )
                        // Without a matching saved default, the last school is used
                        val school = schools.firstOrNull { it.id == defaultSchoolId } ?: schools.last()
                        repository.selectSchool(school.id)
                        repository.setDefaultSchool(school.id)
                    }
                }

                else -> {}
            }
        }
    }

    suspend operator fun invoke(
        collector: FlowCollector<Resource<List<SchoolsModel>>>,
        result: Resource<List<String>>
    ) {
        // The data is assigned whatever the result's state is.
        repository.interceptor.supportedLanguages = result.data

        OrganizationRepository(repository, true).resultFlow
            .onEach {
                InitSchoolAppCollector(repository).invoke(it)
            }.collect(collector)
    }
}
