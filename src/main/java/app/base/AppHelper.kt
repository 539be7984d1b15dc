package app.base

/**
 * Empty class with no members; HomeApiProvider only checks that it is not null.
 */
class AppHelper {

}
