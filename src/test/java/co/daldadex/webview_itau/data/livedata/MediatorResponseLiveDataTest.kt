/*
 * Tests MediatorResponseLiveData fed by a MutableResponseLiveData, with a transform that doubles
 * each value. awaitStatus polls the target's status while idling the main looper, and check fails
 * the test after five seconds.
 */
package co.daldadex.webview_itau.data.livedata

import android.os.Looper
import co.daldadex.webview_itau.data.model.DataResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class MediatorResponseLiveDataTest {

    private val source = MutableResponseLiveData<Int>()
    private val target = MediatorResponseLiveData().apply { setSource(source) { it * 2 } }

    // The transform runs on a background thread, so the main looper is run until it has posted.
    private fun awaitStatus(status: Int?) {
        val deadline = System.currentTimeMillis() + 5_000
        while (target.getStatus() != status) {
            check(System.currentTimeMillis() < deadline) { "status $status never came" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun sourceResultsReachTargetTransformed() {
        source.postData(21)
        awaitStatus(1)
        assertEquals(42, target.getData())

        // The asserts expect data 42 to outlive the loading and error results on the target,
        // unlike ResponseLiveDataTest, where an error clears the data.
        source.postLoading()
        awaitStatus(0)
        assertEquals(42, target.getData())

        val error = IllegalStateException("failed")
        source.postError(error)
        awaitStatus(2)
        assertEquals(42, target.getData())
        assertSame(error, target.getError())
    }

    @Test
    fun laterResultWaitsForSlowerEarlierOne() {
        // The new transform blocks on the latch, so the error is posted while the data result is
        // still being transformed.
        val release = CountDownLatch(1)
        target.setSource(source) { release.await(); it * 2 }
        source.postData(21)
        shadowOf(Looper.getMainLooper()).idle()
        source.postError(IllegalStateException("failed"))
        shadowOf(Looper.getMainLooper()).idle()
        // Releasing only after both posts shows the order of arrival: the error must wait for the
        // slower data result.
        release.countDown()

        // Status 2 with data 42 means the doubled data landed first and the error after it.
        awaitStatus(2)
        assertEquals(42, target.getData())
    }

    @Test
    fun newSourceReplacesPreviousAndUnknownStatusPostsNull() {
        source.postData(1)
        awaitStatus(1)
        val other = object : ResponseLiveData<Int>() {
            fun post(result: DataResult<Int>) = postValue(result)
        }

        // Swapping sources removes the target's observer from source, which hasObservers confirms.
        target.setSource(other) { it }
        assertFalse(source.hasObservers())

        // Status 7 is none of 0, 1 or 2, so the target's value becomes null and getStatus reads
        // null.
        other.post(DataResult(5, null, 7))
        awaitStatus(null)
        assertNull(target.value)
    }
}
