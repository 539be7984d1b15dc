package app.ui.calendar.data.model

// The "yyyy-MM-dd" days of one year that have an event or game.
data class CalendarDates(val dates: List<String> = emptyList())
