package app.util

/**
 * Has no members, so instances carry nothing.
 */
class AppUtils {}
