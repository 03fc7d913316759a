/*
 * A Handler with its own list of messages; running drainTask hands each queued message to
 * dispatchMessage, oldest first, until the list is empty.
 */
package net.evvotec.sip.utils.async

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.LinkedList

class FastHandler(looper: Looper) : Handler(looper) {
    val pendingMessages = LinkedList<Message>()

    // Dispatches all queued messages in one pass
    val drainTask = Runnable {
        while (true) {
            val fastMessage = pendingMessages.poll() ?: break
            dispatchMessage(fastMessage)
        }
    }
}
