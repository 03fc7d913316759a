/*
 * Rx Action whose run() picks one of three behaviours by an integer kind, casting target to the
 * class that kind expects.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.utils.extensions.RxExtensions;

public final class ChatsHistoryAction implements Action {
    public final int kind;
    public final Object target;

    public ChatsHistoryAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kind 0 expects a ChatMessagesPreloader, kind 1 a ChatsHistoryProviderInteractor, and any
        // other value a Recent3ChatsHistoryProcessor. A target of the wrong class throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((ChatMessagesPreloader) this.target).getLogger().logObjectDebug("Chats preloading completed", null);
                return;
            case 1:
                RxExtensions.disposeQuietly(((ChatsHistoryProviderInteractor) this.target).preloader.getPreloadObserver());
                return;
            default:
                ((Recent3ChatsHistoryProcessor) this.target).getLogger().logObject("[Chats history has been updated]", null);
                return;
        }
    }
}
