package app.athletics.model.schedule

/**
 * lastPage is a plain constructor parameter, not a property, so it is dropped after construction.
 */
class ScoresScheduleResponse(
    val scoresSchedules: List<AthleticsScoreSchedule> = emptyList(),
    lastPage: Int = 0,
    val totalCount: Int = 1
)
