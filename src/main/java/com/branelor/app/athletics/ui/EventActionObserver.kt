/*
 * Turns an observed game value into an outside action from an action code fixed at construction:
 * inserting a calendar event, sharing a text summary or opening a map. Each branch casts the value
 * to AthleticsScoreSchedule and uses the fragment to launch the intent or to supply the context.
 * Any code other than 0, 1 or 2 throws when a value arrives.
 */
package com.branelor.app.athletics.ui

import android.content.Intent
import android.provider.CalendarContract
import androidx.lifecycle.Observer
import app.athletics.model.schedule.AthleticsScoreSchedule
import com.branelor.app.util.ContextUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

// Handles an event action: 0 adds the event to the calendar, 1 shares it, 2 opens its location on a map.
class EventActionObserver<T>(
    private val action: Int,
    private val fragment: AthleticsFragment
) : Observer<T> {
    override fun onChanged(event: T) {
        when (action) {
            // Add to calendar
            0 -> {
                val scoreSchedule = event as AthleticsScoreSchedule
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    // The item type for calendar events makes the insert intent open an event
                    // editor, filled in from the extras below.
                    type = "vnd.android.cursor.item/event"
                    // The title and the address are added only when they are non-empty, so blank
                    // fields stay empty in the editor.
                    if (!scoreSchedule.title.isNullOrEmpty()) {
                        putExtra(CalendarContract.Events.TITLE, scoreSchedule.title)
                    }

                    if (!scoreSchedule.address.isNullOrEmpty()) {
                        putExtra(CalendarContract.Events.EVENT_LOCATION, scoreSchedule.address)
                    }

                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    // A missing date becomes an empty string, which does not parse, so it ends up
                    // with no begin time; parsing from a position gives null instead of throwing.
                    val date = simpleDateFormat.parse(scoreSchedule.formattedDate ?: "", ParsePosition(0))

                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date?.time)
                    // The event is suggested as private and busy.
                    putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
                    putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                }

                fragment.startActivity(intent)
            }

            // Share Score event
            1 -> {
                val scoreSchedule = event as AthleticsScoreSchedule
                val sb = StringBuilder()
                // The summary reads month and day, then "home vs. away" or the title, then the
                // time, plus " | address" when an address exists.
                sb.append(scoreSchedule.month + " " + scoreSchedule.day + "\n")
                if (scoreSchedule.isVersus) {
                    sb.append(scoreSchedule.homeTeam + " vs. " + scoreSchedule.awayTeam + "\n")
                } else {
                    sb.append(scoreSchedule.title + "\n")
                }
                sb.append(scoreSchedule.time)
                if (!scoreSchedule.address.isNullOrEmpty()) {
                    sb.append(" | " + scoreSchedule.address)
                }
                ContextUtils.shareText(fragment.requireContext(), sb.toString())
            }

            // Open map
            2 -> {
                val scoreSchedule = event as AthleticsScoreSchedule
                // The coordinates are passed as they are.
                ContextUtils.openMap(
                    context = fragment.requireContext(),
                    latitude = scoreSchedule.latitude,
                    longitude = scoreSchedule.longitude
                )
            }
            else -> throw NullPointerException()
        }
    }

}
