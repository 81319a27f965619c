/*
 * Logs errors at error level under one tag. A throwable with no message logs its class name, and a
 * null message logs as empty.
 */
package bramerex.ru.fitnesskit.error

import android.util.Log

class ErrorHandler {
    fun handle(t: Throwable) {
        Log.e(TAG, t.message ?: t.javaClass.name, t)
    }

    fun handle(message: String?) {
        Log.e(TAG, message ?: "")
    }

    companion object {
        private const val TAG = "ErrorHandler"
    }
}
