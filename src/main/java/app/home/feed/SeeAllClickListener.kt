package app.home.feed

import android.view.View
import app.items.model.SectionType
import app.main.home.MainViewModel
import core.extensions.orZero

/**
 * Opens the first custom section whose type is EVENTS.
 */
class SeeAllClickListener(
    private val mainActivityViewModel: MainViewModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no events section, or the selected school not loaded, the search gets id 0.
        val calendarSectionId =
            mainActivityViewModel.selectedSchool.value?.sections?.firstOrNull { section ->
                section.type == SectionType.EVENTS
            }?.id.orZero()

        mainActivityViewModel.organizationRepository.selectSection(
            calendarSectionId
        )
    }
}
