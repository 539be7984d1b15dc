/*
 * Gives a single private "SharedPrefs" preferences file opened from the application context.
 */
package app.main

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(application: Application) {
    val prefs: SharedPreferences = application.getSharedPreferences("SharedPrefs",
            Context.MODE_PRIVATE)

}
