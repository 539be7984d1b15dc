/*
 * Gives entities an id and a name, compares them by both fields with a matching hash, and makes
 * them Serializable.
 */
package app.items.model

import java.io.Serializable
import java.util.Objects

open class NamedEntity(open val id: Long, val name: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        return other is NamedEntity && this.id == other.id && this.name == other.name
    }

    override fun hashCode(): Int {
        return Objects.hash(this.id, this.name)
    }
}
