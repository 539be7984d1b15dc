/*
 * Navigation direction from the dining screen to the web view activity, passing url and title as
 * Bundle arguments.
 */
package app.dining

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.washington50.R

data class DiningToWebViewAction(val url: String, val title: String?) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_diningFragment_to_webViewActivity
    }

    override fun getArguments(): Bundle {
        return Bundle().apply {
            putString("url", this@DiningToWebViewAction.url)
            // title may be null, and putString stores null under its key.
            putString("title", this@DiningToWebViewAction.title)
        }
    }

    override fun toString(): String {
        return "ActionDiningFragmentToWebViewActivity(url=$url, title=$title)"
    }
}
