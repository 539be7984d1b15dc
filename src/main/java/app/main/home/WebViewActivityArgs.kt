/*
 * Holds a required url and an optional title, rebuilt from a Bundle. A missing or null url throws
 * IllegalArgumentException, and a missing title becomes null. Equality and hashing cover both
 * fields.
 */
package app.main.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewActivityArgs(
    val url: String,
    val title: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewActivityArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = WebViewActivityArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            return WebViewActivityArgs(__url, __title)
        }
    }
    override fun toString(): String {
        return "WebViewActivityArgs(url=$url, title=$title)"
    }
    open override fun hashCode(): Int {
        // With a null title, the title adds 0, so the hash is 31 times url's hash.
        return 31 * url.hashCode() + (title?.hashCode() ?: 0)
    }
    open override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as WebViewActivityArgs
        if (url != other.url) return false
        if (title != other.title) return false
        return true
    }
}
