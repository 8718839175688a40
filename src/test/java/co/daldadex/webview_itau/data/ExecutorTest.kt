/*
 * Checks that async runs its block on the new thread it returns, and that sync, called from that
 * thread, runs its block on the main looper.
 */
package co.daldadex.webview_itau.data

import android.os.Looper
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExecutorTest {

    @Test
    fun asyncRunsOnNewThreadAndSyncOnMainLooper() {
        var ranOn: Thread? = null
        var syncLooper: Looper? = null
        val thread = async {
            ranOn = Thread.currentThread()
            sync { syncLooper = Looper.myLooper() }
        }
        // join() makes sure the block has called sync before the main looper is idled to run what
        // sync handed it.
        thread.join()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotSame(Thread.currentThread(), thread)
        assertSame(thread, ranOn)
        assertTrue(syncLooper == Looper.getMainLooper())
    }
}
