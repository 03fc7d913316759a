/*
 * Bundles three presenter hooks for RxJava 1 as one Action0 picked by variant. Variant 0 logs a
 * debug line with the chat jid, 1 clears a consumed share intent, and every other value calls
 * onChatInfoLoaded.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.content.Intent;

import rx.functions.Action0;

public final class ChatLoadAction implements Action0 {

    public final int variant;
    public final ChatPresenter presenter;

    public ChatLoadAction(ChatPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        switch (this.variant) {
            case 0: {
                ChatPresenter presenter = this.presenter;
                presenter.logger.debug("[try to load chat, chatJid:" + presenter.chatJid + "]", null);
                return;
            }
            case 1: {
                // A handled share intent is cleared so it is not processed again
                Intent intent = this.presenter.intent;
                // Only SEND intents are touched; a null intent, a null action or another action
                // leaves the intent as it is. Testing the action for null first keeps equals from
                // being called on null.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.SEND")) {
                    intent.setAction(null);
                    intent.setClipData(null);
                    intent.setData(null);
                    intent.removeExtra("android.intent.extra.STREAM");
                }
                return;
            }
            default:
                this.presenter.onChatInfoLoaded();
                return;
        }
    }
}
