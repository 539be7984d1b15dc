/*
 * Turns stored feed tabs into school models. Each stored section becomes a section model: its tabs
 * become filters sorted by position, its keywords JSON becomes the features list, and its numeric
 * type code becomes a section type. The tab's flags then reshape the section list. With the
 * combined feed flag, the live feed and news sections are folded into one combined section. With
 * the home screen flag, a home section is added at position -1. The result is finally sorted by
 * position. getSectionType and getSectionTypeId map the codes 0 to 12 in both directions.
 */
package app.feed.parse

import com.example.app.main.provider.db.feed.StoredFeedTab
import app.items.model.SectionType
import app.main.provider.model.FilterModel
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import com.google.gson.Gson
import java.util.Locale
import kotlin.random.Random

class FeedParser {

    fun parseFeeds(envelope: List<StoredFeedTab?>?): List<SchoolsModel> {

        // A null envelope gives an empty list. A null entry still gives a school model, with id 0,
        // empty strings, false flags and no sections.
        return envelope?.map {

            // The list must be mutable because the flag handling below adds and removes sections.
            // Null sections give an empty list.
            val sections = it?.sections?.map { container ->
                SectionModel(
                    id = container.meta.id,
                    name = container.meta.name,
                    icon = container.meta.icon,
                    sectionFilters = container.tabs.map { tab ->
                        FilterModel(
                            id = tab.id,
                            name = tab.name,
                            position = tab.position
                        )
                    }.sortedWith(TabRankComparator()),
                    features = Gson().fromJson<List<String>>(
                        container.meta.keywords,
                        List::class.java
                    ),
                    forms = container.meta.forms,
                    type = getSectionType(container.meta.type),
                    position = container.meta.position
                )
            }?.toMutableList() ?: mutableListOf()

            // A missing flags object counts as both flags being off.
            val isCombinedFeed = it?.flags?.isCombinedFeedEnabled ?: false
            val isHomeScreenEnabled = it?.flags?.isHomeScreenEnabled ?: false

            var combinedSection: SectionModel? = null

            if (isCombinedFeed) {
                // Takes the first live feed or news section, so the combined section keeps its id
                // and filters.
                // Without home screen its position is 0.
                combinedSection = sections.firstOrNull { section ->
                    section.type == SectionType.LIVE_FEED || section.type == SectionType.NEWS
                }?.let { combined ->
                    SectionModel(
                        id = combined.id,
                        name = "feed".capitalize(Locale.getDefault()),
                        icon = "feed",
                        sectionFilters = combined.sectionFilters,
                        type = SectionType.COMBINED_FEED,
                        position = if (isHomeScreenEnabled) combined.position else 0
                    )
                }
            }

            // The fallback applies when the flag is off or no live feed or news section exists, so
            // combinedFeedSection is never null. With the flag on and no match, this default-built
            // model is what gets added to the sections.
            combinedSection = combinedSection ?: SectionModel()

            // The combined feed replaces the separate live feed and news sections
            if (isCombinedFeed) {
                // The add must come before removeAll. The combined section has type COMBINED_FEED,
                // so it survives the removal of every live feed and news section.
                sections.add(combinedSection)
                sections.removeAll { section ->
                    section.type == SectionType.LIVE_FEED || section.type == SectionType.NEWS
                }
            }

            if (isHomeScreenEnabled) {
                // The home section gets a fresh random id on each parse, drawn from the upper half
                // of the positive Long range. Its position of -1 puts it ahead of any section with
                // position 0 or more.
                sections.add(
                    SectionModel(
                        id = Random.nextLong(
                            Long.MAX_VALUE shr 1,
                            Long.MAX_VALUE
                        ),
                        name = "home".capitalize(Locale.getDefault()),
                        icon = "home",
                        type = SectionType.HOME,
                        position = -1
                    )
                )
            }

            // For example, home at -1, events at 1 and a combined section at 2 sort as home,
            // events, combined. Missing flag fields fall back to 0, empty strings or false.
            SchoolsModel(
                id = it?.flags?.id ?: 0,
                name = it?.flags?.name ?: "",
                organizationAlias = it?.flags?.organizationAlias ?: "",
                token = it?.flags?.token ?: "",
                isHomeScreenEnabled = isHomeScreenEnabled,
                isCombinedFeedEnabled = isCombinedFeed,
                combinedFeedSection = combinedSection,
                sections = sections.toList().sortedWith(SectionOrderComparator()),
                isChecked = it?.flags?.isChecked ?: false
            )

        } ?: listOf()
    }


    /**
     * Any code outside 0 to 12, such as 13 or -1, falls back to SETTINGS.
     */
    fun getSectionType(code: Int): SectionType {
        return when (code) {
            0 -> SectionType.LIVE_FEED
            1 -> SectionType.NEWS
            2 -> SectionType.EVENTS
            3 -> SectionType.ATHLETICS
            4 -> SectionType.STAFF
            5 -> SectionType.DINING
            6 -> SectionType.NOTIFICATIONS
            7 -> SectionType.DOCUMENTS
            8 -> SectionType.SETTINGS
            9 -> SectionType.PAGES
            10 -> SectionType.FORMS
            11 -> SectionType.SOCIAL_MEDIA
            12 -> SectionType.COMBINED_FEED
            else -> SectionType.SETTINGS
        }
    }


    /**
     * Inverse of getSectionType; null or an unmapped type gives -1, which getSectionType turns
     * into SETTINGS.
     */
    fun getSectionTypeId(category: SectionType?): Int {
        // Each code here matches getSectionType one for one, so a round trip returns the same
        // type.
        return when (category) {
            SectionType.LIVE_FEED -> 0
            SectionType.NEWS -> 1
            SectionType.EVENTS -> 2
            SectionType.ATHLETICS -> 3
            SectionType.STAFF -> 4
            SectionType.DINING -> 5
            SectionType.NOTIFICATIONS -> 6
            SectionType.DOCUMENTS -> 7
            SectionType.SETTINGS -> 8
            SectionType.PAGES -> 9
            SectionType.FORMS -> 10
            SectionType.SOCIAL_MEDIA -> 11
            SectionType.COMBINED_FEED -> 12
            else -> -1
        }
    }
}
