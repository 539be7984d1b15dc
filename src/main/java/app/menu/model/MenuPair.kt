/*
 * Holds two optional strings; MenuMapper stores the disclaimer text and the link text in them.
 */
package app.menu.model

class MenuPair(val first: String?, val second: String?)
