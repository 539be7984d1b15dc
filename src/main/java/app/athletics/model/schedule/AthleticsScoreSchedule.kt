/*
 * Models one game or event on the schedule, with teams, scores, place, date parts, coordinates and
 * extra score lines. Most fields are @JvmField so Java and data binding read them directly.
 */
package app.athletics.model.schedule

data class AthleticsScoreSchedule(
    val id: Long? = 0,
    @JvmField
    val awayScore: String? = null,
    @JvmField
    val awayTeam: String? = null,
    @JvmField
    val homeScore: String? = null,
    @JvmField
    val homeTeam: String? = null,
    @JvmField
    val title: String? = null,
    @JvmField
    val address: String? = null,
    val formattedDate: String? = null,
    @JvmField
    val day: String? = null,
    @JvmField
    val month: String? = null,
    val year: String? = null,
    val time: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    @JvmField
    val isVersus: Boolean = false,
    @JvmField
    val multiLine: Boolean = false,
    @JvmField
    val scoreLines: ArrayList<AthleticsScoreLine> = arrayListOf()
) {
    /**
     * Declared in the class body, so it is left out of equals, hashCode and copy. Toggling it does
     * not change equality, and a copy starts collapsed.
     */
    @JvmField
    var expanded = false

    // The score card shows it for single events; the response has no such key
    @JvmField
    val eventName: String? = null
}
