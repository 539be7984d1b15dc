package marker

/**
 * More formal way to associate classes with Markers.
 *
 */
interface Marker
