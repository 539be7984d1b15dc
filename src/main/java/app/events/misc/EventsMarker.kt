/*
 * Declares one empty class with no members or constructor parameters.
 */
package app.events.misc

class EventsMarker
