/*
 * async runs a block on a newly started thread; sync posts it to the main looper.
 */
package co.daldadex.webview_itau.data

import android.os.Handler
import android.os.Looper

fun async(block: () -> Unit) = Thread { block() }.apply { start() }

fun sync(block: () -> Unit) = Handler(Looper.getMainLooper()).post { block() }
