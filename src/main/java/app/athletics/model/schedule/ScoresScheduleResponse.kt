package app.athletics.model.schedule

/**
 * count is a plain constructor parameter, not a property, so it is dropped after construction.
 */
class ScoresScheduleResponse(
    val scoresSchedules: List<AthleticsScoreSchedule> = emptyList(),
    count: Int = 0,
    val page: Int = 1
)
