/*
 * Sends a reaction with the given operation on one message over the connection that
 * XmppConnectionGuard supplies. It looks up the chat, builds the reaction stanza through the
 * wrapper, registers an acknowledgement listener under the message id, then sends asynchronously
 * and waits for a reply that matches that id by archive id. The send's success and failure both go
 * to the listener. If the chat is missing, it logs the failure, ends the message trace as failed
 * and emits the reaction entity again through the gateway. The return value is always Unit.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;

import kotlin.Unit;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway;
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.ChatArchivedExtension;
import net.evvotec.sip.data.datasource.xmpp.managers.carbons.CarbonExtensionFilter;
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.MessageReactionAckListener;
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.stringprep.XmppStringprepException;

public final class MessageReactionSender implements XmppConnectionGuard.ThrowableFunction {
    public final CommonXmppLibWrapper wrapper;
    public final String chatJid;
    public final String messageId;
    public final String reactionTarget;
    public final String reactionValue;
    public final MessageReaction.Operation operation;
    public final MessageReactionEntity reactionEntity;

    public MessageReactionSender(CommonXmppLibWrapper commonXmppLibWrapper, String chatJid, String messageId, String reactionTarget, String reactionValue, MessageReaction.Operation operation, MessageReactionEntity messageReactionEntity) {
        this.wrapper = commonXmppLibWrapper;
        this.chatJid = chatJid;
        this.messageId = messageId;
        this.reactionTarget = reactionTarget;
        this.reactionValue = reactionValue;
        this.operation = operation;
        this.reactionEntity = messageReactionEntity;
    }

    @Override // net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard.ThrowableFunction
    public final Object apply(AbstractXMPPConnection abstractXMPPConnection) {
        // messageId serves as the stanza id, the listener key, the archive filter id and the trace
        // id, so all four refer to the same value.
        String stanzaId = this.messageId;
        CarbonExtensionFilter carbonExtensionFilter = CommonXmppLibWrapper.carbonFilter;
        CommonXmppLibWrapper commonXmppLibWrapper = this.wrapper;
        try {
            // The callees declare no checked exceptions; this keeps the catch clause legal.
            if (false) {
                throw (XmppStringprepException) null;
            }
            Chat chat = commonXmppLibWrapper.getChat(this.chatJid);
            // A missing chat stops the method before anything is built, registered or sent.
            if (chat == null) {
                throw new ChatNotFoundException("Chat not found");
            }
            Message buildMessage = commonXmppLibWrapper.createReactionMessage(stanzaId, this.chatJid, Message.Type.chat, this.reactionTarget, this.reactionValue, this.operation);
            // One listener object is shared by the registry and by both send callbacks, so the
            // acknowledgement and the failure both reach the same instance along with the reaction
            // entity and id.
            MessageReactionAckListener messageReactionAckListener = new MessageReactionAckListener(commonXmppLibWrapper.getAnalyticsHelper(), new MessageReactionHandler(commonXmppLibWrapper, stanzaId, true), new MessageEventCallback(commonXmppLibWrapper, 0), false, this.reactionEntity, stanzaId);
            // Registration happens before the send starts, so the listener is already stored under
            // stanzaId when any reply can arrive.
            commonXmppLibWrapper.registerAckListener(stanzaId, messageReactionAckListener);
            // The future waits up to 30,000 ms (30 s) for a stanza that passes the archive id
            // filter. A timeout or other send failure calls onAckFailed with the built message.
            abstractXMPPConnection.sendAsync(buildMessage, new ChatArchivedExtension.ArchiveIdFilter(stanzaId), 30_000L)
                    .onSuccess(messageReactionAckListener::onAcknowledged)
                    .onError(e -> messageReactionAckListener.onAckFailed(buildMessage, e));
        } catch (ChatNotFoundException | XmppStringprepException e) {
            // This failure path logs, closes the trace as unsuccessful, and then reports the
            // reaction to the gateway.
            commonXmppLibWrapper.logToggleReactionFailed(e, this.chatJid, this.reactionTarget, this.reactionValue, this.operation);
            commonXmppLibWrapper.finishMessageTrace(stanzaId, false, e);
            SingleUserChatGateway singleUserChatGateway = commonXmppLibWrapper.getGateway();
            // With no gateway, only the log and the trace record the failure.
            if (singleUserChatGateway != null) {
                // The entity is mapped to a domain reaction using the gateway's own JID string and
                // pushed to reactionSubject.
                singleUserChatGateway.reactionSubject.onNext(singleUserChatGateway.getXmppLibMessageDataMapper().getDomainMapper().toReaction(singleUserChatGateway.getXmppConfigurationHolder().getJidString(), this.reactionEntity));
            }
        }
        // Unit is returned on both paths. The delivery outcome arrives later through the listener,
        // not through this return value.
        return Unit.INSTANCE;
    }
}
