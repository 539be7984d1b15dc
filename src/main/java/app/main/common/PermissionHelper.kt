/*
 * Checks and requests runtime permissions, requesting them through a Fragment. A request is
 * reported back to that fragment with the given requestCode, so the code ties the result to the
 * call that made it. STORAGE_PERMISSIONS groups the read and write external storage permissions
 * for a request made in one call.
 */
package app.main.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionHelper : PermissionRequester {
  override fun requestPermission(
    fragment: Fragment,
    requestCode: Int,
    permission: String
  ) = requestPermissions(fragment, requestCode, arrayOf(permission))

  override fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED

  fun requestPermissions(
    fragment: Fragment,
    requestCode: Int,
    permissions: Array<String>
  ) = fragment.requestPermissions(permissions, requestCode)

  companion object {
    val STORAGE_PERMISSIONS = arrayOf(
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
  }
}
