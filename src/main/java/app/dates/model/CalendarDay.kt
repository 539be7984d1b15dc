package app.dates.model

// One cell of a month grid; the empty cells before the 1st have no date.
data class CalendarDay(@JvmField val yearMonthDay: String = "", @JvmField val text: String = "")
