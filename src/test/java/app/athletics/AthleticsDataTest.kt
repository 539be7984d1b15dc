/*
 * Checks athletics paging against stub API data: the helper builds a data source for a section,
 * lets the test apply a repository filter, and returns one page of games. Section 1104 holds 25
 * games, paged 20 then 5; section 3104 holds none.
 */
package app.athletics

import app.athletics.api.ScoresScheduleApi
import app.athletics.model.AthleticsModels
import app.athletics.model.schedule.AthleticsScoreSchedule
import app.athletics.paging.AthleticsDataSourceFactory
import app.athletics.repo.AthleticsRepository
import feeds2.StubApis
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AthleticsDataTest {

    private fun games(section: Long, page: Int = 1, filter: (AthleticsRepository) -> Unit = {}): List<AthleticsScoreSchedule> = runBlocking {
        val factory = AthleticsDataSourceFactory(StubApis.create(ScoresScheduleApi::class.java, section), AthleticsModels())
        // The filter goes through a repository on the same factory, before the source is created.
        filter(AthleticsRepository(factory))
        // Only the last emission of the page's flow is read.
        factory.createSource().fetchPage(page, 20).resultFlow.last().data.scoresSchedules
    }

    @Test
    fun pagesAndSportSelectionNarrowTheGames() {
        assertEquals(20, games(1104).size)
        assertEquals(5, games(1104, page = 2).size)
        // Sports 42 and 43 with no date leave two titles.
        assertEquals(setOf("JV Soccer", "Spring Invitational Meet"),
            games(1104) { it.filter(listOf(42L, 43L), "") }.map { it.title }.toSet())
        // Sport 43 on 2025-03-13 leaves one meet, which has two score lines.
        val meet = games(1104) { it.filter(listOf(43L), "2025-03-13") }.single()
        assertEquals(2, meet.scoreLines.size)
        // No sports and a day without games give nothing.
        assertTrue(games(1104) { it.filter(emptyList(), "2024-01-01") }.isEmpty())
    }

    @Test
    fun anEmptySectionGivesNoGames() {
        assertTrue(games(3104).isEmpty())
    }
}
