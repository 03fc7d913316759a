/*
 * Logs any preloading error, with its throwable, through the shared preloader logger and attaches
 * no object.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.functions.Consumer

internal class PreloadFailedConsumer(val preloader: ChatMessagesPreloader) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        preloader.logger.logThrowableWithObject(error, "Chats preloading failed", null)
    }
}
