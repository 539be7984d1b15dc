/*
 * If the text has wrapped past one line, it is redrawn as home team, "vs" and away team on three
 * lines. lineCount is only valid after layout.
 */
package app.athletics.ui

import android.widget.TextView
import app.athletics.model.schedule.AthleticsScoreSchedule

class VersusTextUpdater(
    private val textView: TextView,
    private val schedule: AthleticsScoreSchedule
) : Runnable {

    override fun run() {
        if (textView.lineCount > 1) {
            textView.text = String.format("%s\nvs\n%s", schedule.homeTeam, schedule.awayTeam)
        }
    }
}
