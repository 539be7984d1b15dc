/*
 * Declares an empty class that has no members and no behaviour.
 */
package app.forms.model

class FormsModelPlaceholder {
}
