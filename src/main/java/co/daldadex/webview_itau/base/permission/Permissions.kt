/*
 * Lists the permissions this app's package requests and currently holds, read from the package
 * manager through the given activity.
 */
package co.daldadex.webview_itau.base.permission

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class Permissions(private val activity: Activity) {
    fun getAllPermissions() : List<String>{
        val list: MutableList<String> = ArrayList()

        val pInfo = activity.packageManager.getPackageInfo(
            activity.packageName,
            PackageManager.GET_PERMISSIONS
        )
        val permissions: Array<String> = pInfo.requestedPermissions!!
        val flags: IntArray = pInfo.requestedPermissionsFlags!!
        for (i in permissions.indices) {
            // Flags share indices with the permission names; only entries whose granted bit is set
            // are kept.
            if (flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0) {
                list.add(permissions[i])
            }
        }

        return list
    }
}
