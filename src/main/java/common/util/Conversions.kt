/*
 * Date string parsing and display formatting plus null defaults; a failed parse gives null or an
 * empty string instead of throwing.
 */
package common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private fun String?.toDate() = this?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }.getOrNull() }

private fun String?.displayAs(pattern: String) = this?.let {
    // Expects yyyy-MM-dd HH:mm:ss: 2025-03-13 18:30:00 shows as Mar 13 or 6:30 PM in an English
    // locale.
    runCatching { SimpleDateFormat(pattern, Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(it)!!) }.getOrNull()
}.orEmpty()

fun Long?.safeLong() = this ?: 0L

fun Boolean?.safeBoolean() = this ?: false

fun String.toCalendar(): Calendar? = toDate()?.let { date -> Calendar.getInstance().apply { time = date } }

fun String?.toDisplayDate() = displayAs("MMM d")

fun String?.toDisplayTime() = displayAs("h:mm a")
