/*
 * Holds one staff member's contact and profile details as a serializable value whose equality and
 * hash use only some of its fields.
 */
package com.branelor.app.staff.provider.domain.models

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

@Keep
class StaffMember(
    val id: Long = 0,
    val avatar : String = "",
    var first: String = "",
    var last: String = "",
    val fullName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val link: String = "",
    val title: String = "",
    val department: String = "",
    val filterColor : String = "",
    ) : Serializable {

    /**
     * Two members are equal only when id, fullName, title, email, phoneNumber, avatar and link all
     * match, while first, last, department and filterColor are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || StaffMember::class.java != other.javaClass) return false
        val staffMember = other as StaffMember
        return id == staffMember.id
                && fullName == staffMember.fullName
                && title == staffMember.title
                && email == staffMember.email
                && phoneNumber == staffMember.phoneNumber
                && avatar == staffMember.avatar
                && link == staffMember.link
    }

    /**
     * Uses the same seven fields as equals, so equal members hash alike, and editing first or last
     * leaves the hash unchanged.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, fullName, title, email, phoneNumber, avatar, link)
    }
}
