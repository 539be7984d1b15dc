/*
 * Joins two nullable strings; a null part shows up as the text null.
 */
package common.text

object StringConcat {
    @JvmStatic
    fun concat(first: String?, second: String?) = first + second
}
