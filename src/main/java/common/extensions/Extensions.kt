package common.extensions

fun <T> T?.orDefault(default: T): T = this ?: default

val String?.filterNullString: String get() = if (this == null || this == "null") "" else this

fun String.secondSubstringUntil() = take(1)
