/*
 * Context helpers that read a theme color and start share and map intents.
 */
package com.branelor.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.AttrRes
import com.google.android.material.color.MaterialColors

object ContextUtils {

    /**
     * Falls back to 0, fully transparent, when the theme lacks the attribute.
     */
    fun getThemeColor(context: Context, @AttrRes attr: Int) = MaterialColors.getColor(context, attr, 0)

    fun shareText(context: Context, text: String) {
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    fun openMap(context: Context, latitude: String?, longitude: String?) {
        // The coordinates go into both the point and the query, e.g. geo:1.5,2.5?q=1.5,2.5.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
    }
}
