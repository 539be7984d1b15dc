/*
 * Navigation directions from settings to the web view activity: the factory returns a
 * NavDirections with the action id and a Bundle of the url and a possibly null title.
 */
package com.branelor.app.settings.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.washington50.R

class SettingsFragmentDirections private constructor() {
    private data class ActionSettingsFragmentToWebViewActivity(val url: String, val title: String?) : NavDirections {
        override fun getActionId(): Int = R.id.action_settingsFragment_to_webViewActivity
        override fun getArguments(): Bundle = Bundle().apply { putString("url", url); putString("title", title) }
    }

    companion object {
        fun actionSettingsFragmentToWebViewActivity(url: String, title: String?): NavDirections =
            ActionSettingsFragmentToWebViewActivity(url, title)
    }
}
