/*
 * When given a Disposable, stores the chat set on the shared preloader and logs a debug message,
 * without using the Disposable itself.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class PreloadStartedConsumer(
    val preloader: ChatMessagesPreloader,
    val chats: Set<ChatMessagesPreloader.PreloadedChat>
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        // Replaces any earlier set outright rather than merging with it.
        preloader.chatsToPreload = chats
        preloader.logger.logObjectDebug("Chats preloading started", null)
    }
}
