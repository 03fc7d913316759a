/*
 * When called, publishes a pair of chat jid and unread flag on the repository's signSubject, so
 * observers of that subject receive the chat's new unread state.
 */
package net.evvotec.sip.data.repository.messaging;

import kotlin.Pair;

import rx.functions.Action0;

public final class MarkUnreadSignAction implements Action0 {
    public final ChatMarkAsUnreadSignRepository repository;
    public final String chatJid;
    public final boolean isUnread;

    public MarkUnreadSignAction(ChatMarkAsUnreadSignRepository chatMarkAsUnreadSignRepository, String str, boolean z2) {
        this.repository = chatMarkAsUnreadSignRepository;
        this.chatJid = str;
        this.isUnread = z2;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.repository.signSubject.onNext(new Pair(this.chatJid, Boolean.valueOf(this.isUnread)));
    }
}
