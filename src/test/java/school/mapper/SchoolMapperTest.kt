/*
 * Checks how SchoolMapper turns the API's section and school models into the app's section and
 * school. A section's icon keyword picks a SectionKind icon resource, and an unrecognized keyword
 * gets DEFAULT's icon. Filter ids come through as Long. A school keeps its home-screen flag and
 * its sections' order. The Robolectric runner supplies the application context used to load the
 * mapped drawable.
 */
package school.mapper

import org.robolectric.RuntimeEnvironment
import app.items.model.SectionKind
import app.items.model.SectionType
import app.main.provider.model.FilterModel
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolMapperTest {

    /**
     * The mapper is built once per test instance and is used only through toSection and toSchool.
     */
    private val mapper = SchoolMapper()

    @Test
    fun sectionIconKeywordPicksItsDrawableAndUnknownFallsBack() {
        val context = RuntimeEnvironment.getApplication()
        val news = mapper.toSection(SectionModel(id = 7, name = "News", icon = "news_feed", type = SectionType.NEWS,
            sectionFilters = listOf(FilterModel(3, "Sports"))))

        assertEquals(SectionKind.NEWS.iconResource, news.iconResource)
        // Loading the drawable shows the mapped id names a real resource, not just the expected
        // number.
        assertNotNull(context.getDrawable(news.iconResource))
        assertEquals(listOf(3L), news.sectionFilters.map { it.id })
        // Every field except the icon keyword keeps the model's defaults.
        assertEquals(SectionKind.DEFAULT.iconResource, mapper.toSection(SectionModel(icon = "unknown")).iconResource)
    }

    @Test
    fun schoolKeepsItsSectionsInOrder() {
        // isHomeScreenEnabled maps to isHomeEnabled, and section ids 1 then 2 must come out in the
        // same order.
        val school = mapper.toSchool(SchoolsModel(id = 5, name = "North", isHomeScreenEnabled = true,
            sections = listOf(SectionModel(id = 1, icon = "home"), SectionModel(id = 2, icon = "events"))))

        assertEquals(5L, school.id)
        assertEquals(true, school.isHomeEnabled)
        assertEquals(listOf(1L, 2L), school.sections.map { it.id })
    }
}
