/*
 * Declares an empty Constants class with no members.
 */
package app.core

class Constants
