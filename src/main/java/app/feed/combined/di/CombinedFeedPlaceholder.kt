/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package app.feed.combined.di

class CombinedFeedPlaceholder() {
}
