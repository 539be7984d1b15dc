/*
 * Navigation request types; To carries the directions for one destination.
 */
package app.main.common

import androidx.navigation.NavDirections

sealed class NavigationCommand {
        data class To(val directions: NavDirections) : NavigationCommand()
}
