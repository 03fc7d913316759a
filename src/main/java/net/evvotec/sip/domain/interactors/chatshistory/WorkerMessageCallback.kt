/*
 * Handles a worker's Handler messages by their what code, either stopping the worker, refreshing
 * history or cancelling one request through its processor.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import android.os.Handler
import android.os.Message
import net.evvotec.sip.utils.extensions.disposeQuietly

class WorkerMessageCallback(
    val worker: RecentRequestsManager.Worker
) : Handler.Callback {
    @Suppress("MagicNumber")
    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            1 -> {
                val processor = worker.processor
                // Both subscriptions are disposed before the worker quits.
                processor.loadDisposable.disposeQuietly()
                processor.refreshDisposable.disposeQuietly()
                worker.quit()
            }
            2 -> {
                worker.processor.refreshChatsHistory()
            }
            3 -> {
                // Any obj that is null or not a Long is ignored, yet the message still counts as
                // handled.
                val requestId = message.obj as? Long
                if (requestId != null) {
                    worker.processor.cancelRequest(requestId)
                }
            }
            else -> return false
        }
        return true
    }
}
