package app.events.model

/**
 * An empty class with no members or behaviour of its own.
 */
class EventsPlaceholder
