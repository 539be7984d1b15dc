/*
 * Null becomes zero of the same type.
 */
package core.extensions

fun Long?.orZero() = this ?: 0L

fun Int?.orZero() = this ?: 0
