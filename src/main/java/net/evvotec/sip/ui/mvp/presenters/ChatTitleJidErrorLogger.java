/*
 * RxJava Consumer that logs a failed contact lookup as an error, appending the captured chat's JID
 * to the message text. Both type values log the same text, so the type does not change behavior.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.domain.model.messaging.Chat;

public final class ChatTitleJidErrorLogger implements Consumer {

    public final int type;
    public final ChatTitlePresenter presenter;
    public final Chat chat;

    public ChatTitleJidErrorLogger(ChatTitlePresenter chatTitlePresenter, Chat chat, int type) {
        this.type = type;
        this.presenter = chatTitlePresenter;
        this.chat = chat;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        // The argument is cast before the switch, so a non-Throwable payload fails for every type.
        Throwable th = (Throwable) obj;
        switch (type) {
            case 0:
                this.presenter.logger.logError(th, "Cannot find contact with jid:" + this.chat.getJid(), null);
                return;
            default:
                this.presenter.logger.logError(th, "Cannot find contact with jid:" + this.chat.getJid(), null);
                return;
        }
    }
}
