package app.base

/**
 * Empty class with no members; nothing in the shown files refers to it.
 */
class AppHelper {

}
