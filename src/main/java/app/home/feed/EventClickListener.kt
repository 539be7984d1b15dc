package app.home.feed

import android.view.View
import app.events.model.Event
import app.main.home.MainViewModel
import core.extensions.orZero

/**
 * Opens an event by storing its id and searching in the matching custom section.
 */
class EventClickListener(
    private val mainActivityViewModel: MainViewModel,
    private val event: Event
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Set before the search so the selected event id is already stored when results arrive.
        mainActivityViewModel.idToScrollData.value = event.id

        // Falls back to 0 when the selected school, its sections or a matching section id are missing.
        val calendarSectionId =
            mainActivityViewModel.selectedSchool.value?.sections?.firstOrNull { section ->
                section.sectionId == event.customSectionId
            }?.id.orZero()

        mainActivityViewModel.organizationRepository.selectSection(
            calendarSectionId
        )
    }
}
