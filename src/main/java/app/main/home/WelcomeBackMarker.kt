/*
 * Sets the "welcome_back_seen" preference to true, which MainViewModel.welcomeBackSeen reads back.
 */
package app.main.home

import com.branelor.app.main.activity.MainActivity

class WelcomeBackMarker(
        private val observer: MainActivity.FirstLaunchObserver) : () -> Unit {

    override fun invoke() = observer.activity.viewModel.sharedPreferencesManager.prefs
            .edit().putBoolean("welcome_back_seen", true).apply()

}
