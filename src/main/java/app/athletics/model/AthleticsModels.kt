/*
 * Declares AthleticsModels, an empty class with no members or state.
 */
package app.athletics.model

class AthleticsModels
