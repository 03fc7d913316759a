/*
 * RxJava 3 Function that maps a Message to a Completable that sends it. A MessageSendAction
 * captures the text, attachments, chat id and flag, and a ChatMessageSender drives it from an
 * RxJava 1 emitter-based Completable converted to RxJava 3.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.Completable;
import rx.internal.operators.CompletableFromEmitter;

public final class SendMessageFunction implements Function {

    public final ChatInteractor chatInteractor;
    public final boolean sendFlag;
    public final String chatId;
    public final String messageText;
    public final List attachments;

    /**
     * Constructor arguments come in the order chat id, text, attachments, interactor, flag, which
     * differs from the field order.
     */
    public SendMessageFunction(String str, String str2, List list, ChatInteractor chatInteractor, boolean z) {
        this.chatInteractor = chatInteractor;
        this.sendFlag = z;
        this.chatId = str;
        this.messageText = str2;
        this.attachments = list;
    }

    @Override
    public final Object apply(Object obj) {
        Message message = (Message) obj;
        MessageSendAction sendAction = new MessageSendAction(this.chatInteractor, this.messageText, this.sendFlag, this.chatId, message, this.attachments);
        ChatMessageSender onSubscribe = new ChatMessageSender(this.chatInteractor, sendAction, this.chatId, true, this.sendFlag, message);
        // Completable.create defers the work: the sender runs on each subscription, so
        // resubscribing runs it again.
        return RxExtensions.toV3(Completable.create(new CompletableFromEmitter(onSubscribe)));
    }
}
