package app.athletics.model.schedule

/**
 * expanded is declared outside the constructor, so equals, hashCode and copy ignore it.
 */
data class AthleticsScoreSchedule(
    val id: Long? = 0,
    val awayScore: String? = null,
    val awayTeam: String? = null,
    val homeScore: String? = null,
    val homeTeam: String? = null,
    val title: String? = null,
    val address: String? = null,
    val formattedDate: String? = null,
    val day: String? = null,
    val month: String? = null,
    val year: String? = null,
    val time: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val isVersus: Boolean = false,
    val multiLine: Boolean = false,
    val scoreLines: ArrayList<AthleticsScoreLine> = arrayListOf()
) {
    /**
     * This is UI toggle state. It is not part of equality, so a diff will not see a change to it.
     */
    var expanded = false
}
