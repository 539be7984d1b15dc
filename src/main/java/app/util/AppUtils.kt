package app.util

import android.content.res.Resources

/**
 * Has no members, so instances carry nothing.
 */
class AppUtils {}

fun Int?.intOrZero() = this ?: 0

fun Int.toPx() = (this * Resources.getSystem().displayMetrics.density).toInt()
