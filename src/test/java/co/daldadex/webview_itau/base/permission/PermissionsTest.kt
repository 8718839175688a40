/*
 * Checks that Permissions.getAllPermissions returns only the granted requested permissions, in the
 * order they were requested.
 */
package co.daldadex.webview_itau.base.permission

import android.app.Activity
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {

    @Test
    fun getAllPermissionsKeepsGrantedInOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric's mutable package info for the activity's own package, which
        // getAllPermissions reads.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).apply {
            requestedPermissions = arrayOf("android.permission.CAMERA", "android.permission.INTERNET",
                "android.permission.ACCESS_FINE_LOCATION")
            // Flag 0 on INTERNET marks it as not granted, so it must drop out of the middle of the
            // list.
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED, 0,
                PackageInfo.REQUESTED_PERMISSION_GRANTED)
        }

        // CAMERA comes before ACCESS_FINE_LOCATION, matching the request order.
        assertEquals(listOf("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION"),
            Permissions(activity).getAllPermissions())
    }
}
