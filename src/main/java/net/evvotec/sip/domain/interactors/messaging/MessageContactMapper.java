/*
 * Wraps a captured Message for an RxJava chain, with mode picking the step. Mode 0 ignores its
 * input and gives an Optional of the message paired with the empty contacts cache. Any other mode
 * forwards the message's history and then yields the given MessageHistoryContext.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;

import java.util.Optional;

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactsCacheProvider;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageHistoryContext;
import net.evvotec.sip.domain.model.messaging.MessageWithContact;

public final class MessageContactMapper implements Function {
    public final int mode;
    public final ChatInteractor interactor;
    public final Message message;

    public MessageContactMapper(ChatInteractor chatInteractor, Message message, int i2) {
        this.mode = i2;
        this.interactor = chatInteractor;
        this.message = message;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return Optional.of(new MessageWithContact(this.message, ContactsCacheProvider.emptyCache));
            default:
                MessageHistoryContext messageHistoryContext = (MessageHistoryContext) obj;
                // CompletableOnErrorComplete with alwaysTrue swallows every error from
                // forwardHistory, so the Single emits the context whether forwarding succeeded or
                // failed.
                return new CompletableOnErrorComplete(this.interactor.forwardHistory(this.message, messageHistoryContext), Functions.alwaysTrue()).toSingleDefault(messageHistoryContext);
        }
    }
}
