/*
 * Converts organization data between the school API response, stored feed rows and SchoolsModel
 * lists, as a NetworkBoundResource subclass. shouldFetch decides from the stored rows whether to
 * call fetchFromCloud. mapCloud turns that response into models with ordered, filtered sections.
 * saveToDisk writes the models back as FeedTab rows and keeps each school's existing check state.
 * loadFromDisk and mapDisk rebuild models from the stored rows through the shared store's DAO and
 * mapper.
 */
package app.main.provider.repository

import app.network.bound.NetworkBoundResource
import app.items.model.SectionType
import api.schools.response.SecondaryOrgsResponse
import com.example.app.main.provider.db.feed.FeedFlags
import com.example.app.main.provider.db.feed.FeedMeta
import com.example.app.main.provider.db.feed.FeedSection
import com.example.app.main.provider.db.feed.FeedTab
import com.example.app.main.provider.db.feed.FeedTabDto
import com.example.app.main.provider.db.feed.StoredFeedTab
import app.feed.parse.SectionRankComparator
import app.feed.parse.TabOrderComparator
import app.main.provider.model.FilterModel
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import com.google.gson.Gson

/**
 * allowEmpty forces a network fetch even when stored rows exist; the store supplies the API, DAO
 * and mapper used by every override below.
 */
class OrganizationRepository(private val store: OrganizationStore, private val allowEmpty: Boolean) : NetworkBoundResource<List<SchoolsModel>, List<StoredFeedTab>, SecondaryOrgsResponse>() {

    override fun shouldFetch(data: List<StoredFeedTab>?): Boolean {
        // True when nothing is stored (null or an empty list), and always true when allowEmpty is
        // set.
        return data.isNullOrEmpty() or allowEmpty
    }

    override fun mapCloud(response: SecondaryOrgsResponse): List<SchoolsModel> {
        return with(store.mapper) {
            // Each secondary organization becomes one SchoolsModel; null ids default to 0L, null
            // positions to 0 and null strings to empty text.
            val list = response?.secondaryOrganizations?.map {
                val customSections = it.customSections.orEmpty()
                val sections = customSections.map { mobileSection ->
                    val filters = mobileSection.sectionFilters.orEmpty()
                    var sectionFilters = filters.map { filter -> FilterModel(filter.id ?: 0L, filter.name.orEmpty(), filter.position ?: 0) }
                    // Filters are reordered by TabOrderComparator, so their stored order follows
                    // that comparator rather than the response order.
                    sectionFilters = sectionFilters.sortedWith(TabOrderComparator())
                    val features = mobileSection.features.orEmpty()
                    val links = mobileSection.links?.forms.orEmpty()
                    // The section type is taken from the first listed feature
                    val feature = mobileSection.features?.firstOrNull().orEmpty()
                    // Takes the first SectionType whose keyword list contains that feature; type
                    // is null when no entry matches.
                    val type = SectionType.values().firstOrNull { sectionType -> sectionType.keywords.contains(feature) }
                    SectionModel(mobileSection.id ?: 0L, mobileSection.name.orEmpty(), mobileSection.icon.orEmpty(), sectionFilters, features, links, getSectionType(getSectionTypeId(type)), mobileSection.position ?: 0)
                }.filterNot { section -> section.type == SectionType.SETTINGS || section.type == SectionType.COMBINED_FEED }.sortedWith(SectionRankComparator())
                SchoolsModel(
                    id = it.id ?: 0L,
                    name = it.name.orEmpty(),
                    token = it.token.orEmpty(),
                    organizationAlias = it.organizationAlias.orEmpty(),
                    isHomeScreenEnabled = it.settings?.mobile?.isHomeScreenEnabled ?: false,
                    isCombinedFeedEnabled = it.settings?.mobile?.isCombinedFeedEnabled ?: false,
                    sections = sections,
                )
            }
            // A missing organization list gives an empty result instead of null.
            list.orEmpty()
        }
    }

    /**
     * Rebuilds models from stored rows.
     */
    override fun mapDisk(feeds: List<StoredFeedTab>?): List<SchoolsModel> {
        return store.mapper.parseFeeds(feeds)
    }

    override suspend fun loadFromDisk(): List<StoredFeedTab> {
        return store.db.getFeeds()
    }

    override suspend fun fetchFromCloud() = store.api.getSecondaryOrganizations(764)

    override suspend fun saveToDisk(models: List<SchoolsModel>) {
        // Existing rows are read before writing so that user check state survives a refresh.
        val old = store.db.getFeeds()

        val feeds = models.mapIndexed { index, school ->
            val existing = old.find { it.flags.id == school.id }
            // A stored school keeps its own check flag; a new school is checked only if it is
            // first in the list. Example: old rows hold school 5 unchecked, models are [7, 5], so
            // 7 is checked and 5 stays unchecked.
            val isChecked = existing?.flags?.isChecked ?: (index == 0)

            val flags = FeedFlags(school.id, school.name, school.organizationAlias, school.token, isChecked, school.isHomeScreenEnabled, school.isCombinedFeedEnabled)

            val sections = with(store.mapper) {
                school.sections.map { sect ->
                    val feed = FeedMeta(sect.id, sect.name, sect.icon, sect.forms, getSectionTypeId(sect.type), Gson().toJson(sect.features), school.id, sect.position)
                    // Each filter becomes a tab row tied to its section by sect.id, keeping the
                    // sorted position from mapCloud.
                    val tabs = sect.sectionFilters.map { FeedTabDto(it.id, it.name, it.position, sect.id) }
                    FeedSection(feed, tabs)
                }
            }
            FeedTab(flags, sections)
        }

        store.db.insertFeeds(feeds)
    }
}
