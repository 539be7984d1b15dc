/*
 * Contract for checking and requesting a single runtime permission from a fragment.
 */
package app.main.common

import android.content.Context
import androidx.fragment.app.Fragment

interface PermissionRequester {
        fun requestPermission(fragment: Fragment, requestCode: Int, permission: String)
        fun hasPermission(context: Context, permission: String): Boolean
}
