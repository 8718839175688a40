/*
 * Runs the library end to end under Robolectric and prints results instead of asserting them. A
 * string response feeds a MediatorResponseLiveData that uppercases it. Posted values are applied
 * by idling the shadowed main looper, and the transformed result is polled for because one idle
 * does not bring it. The test then runs async and sync, fakes the package's requested permissions
 * before reading them through Permissions, prints two DTOs, and drives an anonymous MethodExecutor
 * against the activity.
 */
package co.daldadex.webview_itau

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import co.daldadex.webview_itau.base.permission.Permissions
import co.daldadex.webview_itau.data.DataTemporalDTO
import co.daldadex.webview_itau.data.TaggeoDTO
import co.daldadex.webview_itau.data.async
import co.daldadex.webview_itau.data.interfaces.MethodExecutor
import co.daldadex.webview_itau.data.livedata.MediatorResponseLiveData
import co.daldadex.webview_itau.data.livedata.MutableResponseLiveData
import co.daldadex.webview_itau.data.sync
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The library used as its caller would, on Robolectric's Android: mvn -B -Dtest=Example test
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A lifecycle owner already in RESUMED, so the observer that observeData adds is active
        // without any activity lifecycle driving it.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // Posted values reach a livedata only when this shadow's queue runs; each idle() below
        // applies what was posted before it.
        val mainLooper = shadowOf(Looper.getMainLooper())

        val response = MutableResponseLiveData<String>()
        // Each result of response reaches shout through the uppercase transform.
        val shout = MediatorResponseLiveData().apply { setSource(response) { it.uppercase() } }
        response.observeData(owner) { println("observeData got: $it") }
        response.postLoading()
        mainLooper.idle()
        println("status ${response.getStatus()}, data ${response.getData()}")
        response.postData("hello")
        // Polls with 5 ms sleeps until status 1 reaches shout, idling the looper each time so that
        // the transformed post is applied.
        while (shout.getStatus() != 1) {
            mainLooper.idle()
            Thread.sleep(5)
        }
        println("status ${response.getStatus()}, data ${response.getData()}, transformed ${shout.getData()}")
        response.postError(IllegalStateException("offline"))
        mainLooper.idle()
        println("status ${response.getStatus()}, error ${response.getError()}")

        // join() waits for the thread that async returns, so this line prints before the sync
        // block.
        async { println("async on ${Thread.currentThread().name}") }.join()
        // The idle() below runs whatever sync handed to the main looper, so the comparison prints
        // true.
        sync { println("sync on the main looper: ${Looper.myLooper() == Looper.getMainLooper()}") }
        mainLooper.idle()

        // The host's package requests these; the system granted the first and the last.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).apply {
            requestedPermissions = arrayOf("android.permission.CAMERA", "android.permission.INTERNET",
                "android.permission.ACCESS_FINE_LOCATION")
            // Flags pair with requestedPermissions by index; the 0 on INTERNET leaves it
            // ungranted.
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED, 0,
                PackageInfo.REQUESTED_PERMISSION_GRANTED)
        }
        // getAllPermissions yields only the granted entries, CAMERA and ACCESS_FINE_LOCATION, as
        // PermissionsTest asserts.
        println(TaggeoDTO(Permissions(activity).getAllPermissions(), listOf(), -23.55, -46.63))
        println("saved: ${DataTemporalDTO("session token").saveData}")

        // closeSessionActivity finishes the Robolectric activity, so isFinishing prints true after
        // the call below.
        val executor = object : MethodExecutor {
            override fun closeSessionActivity() = activity.finish()
            override fun goToHome() = println("going home")
        }
        executor.goToHome()
        executor.closeSessionActivity()
        println("session activity finishing: ${activity.isFinishing}")
    }
}
