/*
 * Declares an empty class with no members or constructor parameters.
 */
package app.news.details.nav

class NewsDetailsDirections
