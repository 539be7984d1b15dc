package app.dates.model

// monthKey is the "yyyy-MM" key, title the text shown above the grid.
data class CalendarMonth(val monthKey: String, val title: String, val days: List<CalendarDay>)
