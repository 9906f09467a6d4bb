/*
 * A main-thread Handler that forwards each message to a weakly held callback; if the callback is
 * null or has been collected, messages are dropped.
 */
package handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class WeakHandler(callback: Handler.Callback?) : Handler(Looper.getMainLooper()) {

    private var callbackRef: WeakReference<Callback>? = WeakReference(callback)

    override fun handleMessage(msg: Message) {
        callbackRef?.get()?.handleMessage(msg)
    }
}
