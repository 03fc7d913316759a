/*
 * Holds everything needed to hand one piece of text to the messaging repository. When run, it
 * calls markMessagesRead with participants, flag, chat jid and the trimmed body.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

// Sends the trimmed text unless it is null or blank.
public final class SendMessageAction implements Action {

    public final ChatInteractor chatInteractor;
    public final String text;
    public final boolean sendFlag;
    public final String chatJid;
    public final List participants;

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        ChatInteractor chatInteractor = this.chatInteractor;
        String str = this.text;
        // trim strips characters up to U+0020 from both ends, so "  hi " becomes "hi". A string of
        // only spaces and newlines becomes empty and returns early.
        if (str == null || str.trim().length() <= 0) {
            return;
        }
        String body = str.trim();
        String chatJid = this.chatJid;
        List participants = this.participants;
        chatInteractor.messagingRepository.markMessagesRead(participants, this.sendFlag, chatJid, body);
    }

    /**
     * Parameter order is text, chat jid, participants, interactor, flag, which differs from the
     * field order.
     */
    public SendMessageAction(String str, String str2, List list, ChatInteractor chatInteractor, boolean z) {
        this.chatInteractor = chatInteractor;
        this.text = str;
        this.sendFlag = z;
        this.chatJid = str2;
        this.participants = list;
    }
}
