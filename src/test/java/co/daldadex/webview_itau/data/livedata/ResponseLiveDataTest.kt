/*
 * Tests MutableResponseLiveData's post helpers and observeData. Each post lands only after idle()
 * runs the shadowed main looper. An error post is expected to clear the data, and observeData is
 * expected to pass on only the data of success results.
 */
package co.daldadex.webview_itau.data.livedata

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResponseLiveDataTest {

    private val liveData = MutableResponseLiveData<String>()

    /**
     * Runs pending main-looper work, applying whatever the post helpers queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun postsSetStatusDataAndError() {
        liveData.postLoading()
        idle()
        assertEquals(0, liveData.getStatus())

        liveData.postData("done")
        idle()
        assertEquals(1, liveData.getStatus())
        assertEquals("done", liveData.getData())

        val error = IllegalStateException("failed")
        liveData.postError(error)
        idle()
        assertEquals(2, liveData.getStatus())
        assertSame(error, liveData.getError())
        // The error result carries no data, so the earlier "done" is gone.
        assertNull(liveData.getData())
    }

    @Test
    fun observeDataGetsOnlyData() {
        val owner = object : LifecycleOwner {
            // RESUMED, so the observer is active as soon as it is added.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val received = mutableListOf<String>()
        liveData.observeData(owner) { received.add(it) }

        liveData.postLoading()
        idle()
        liveData.postData("done")
        idle()
        liveData.postError(IllegalStateException())
        idle()

        // Only the success value arrives; the loading and error results produce no callback.
        assertEquals(listOf("done"), received)
    }
}
