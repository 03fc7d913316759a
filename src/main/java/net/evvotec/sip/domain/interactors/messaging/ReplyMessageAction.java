/*
 * Wraps a fast reply as an RxJava 3 Action bound to one reply message and one XMPP connection. The
 * send happens only when run is invoked.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;
import net.evvotec.sip.domain.model.messaging.ReplyMessage;
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository;

import org.jivesoftware.smack.AbstractXMPPConnection;

public final class ReplyMessageAction implements Action {
    public final int operation;
    public final FastReplyInteractor interactor;
    public final ReplyMessage message;
    public final AbstractXMPPConnection connection;

    public ReplyMessageAction(FastReplyInteractor fastReplyInteractor, ReplyMessage replyMessage, AbstractXMPPConnection abstractXMPPConnection, int operation) {
        this.operation = operation;
        this.interactor = fastReplyInteractor;
        this.message = replyMessage;
        this.connection = abstractXMPPConnection;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() throws XmppOperationException {
        // The operation selects which repository call this action performs
        switch (this.operation) {
            case 0:
                // Operation 0 sends the reply itself. An XmppOperationException from the
                // repository propagates out of run.
                this.interactor.xmppMessagesRepository.sendReply(this.message, this.connection);
                break;
            default:
                IXmppMessagesRepository iXmppMessagesRepository = this.interactor.xmppMessagesRepository;
                ReplyMessage replyMessage = this.message;
                // Any other code sends a message built from the replied message id, the chat JID
                // and the group flag, over the same connection.
                iXmppMessagesRepository.sendMessage(replyMessage.getRepliedMessageId(), replyMessage.getChatJid(), replyMessage.isGroupChat(), this.connection);
                break;
        }
    }
}
