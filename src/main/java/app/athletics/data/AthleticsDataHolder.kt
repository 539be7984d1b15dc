/*
 * Declares AthleticsDataHolder, an empty class with no members or state.
 */
package app.athletics.data

class AthleticsDataHolder
