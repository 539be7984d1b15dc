/*
 * String and nullable helpers.
 */
package common.extensions

import android.util.Patterns
import androidx.core.text.HtmlCompat

fun <T> T?.orDefault(default: T): T = this ?: default

/**
 * The literal text null counts as null, and both give an empty string.
 */
val String?.filterNullString: String get() = if (this == null || this == "null") "" else this

fun String.getTextFromHtml(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

/**
 * Null unless the whole string matches Android's email pattern.
 */
val String.filterIsValidEmail: String? get() = takeIf { Patterns.EMAIL_ADDRESS.matcher(it).matches() }

fun String.firstLetter() = take(1)
