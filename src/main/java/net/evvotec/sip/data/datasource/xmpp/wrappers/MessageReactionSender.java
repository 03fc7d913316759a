package net.evvotec.sip.data.datasource.xmpp.wrappers;

import kotlin.Unit;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway;
import net.evvotec.sip.data.datasource.xmpp.managers.carbons.CarbonExtensionFilter;
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.MessageReactionAckListener;
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * Sends one message reaction over the connection and tracks its acknowledgement under the message
 * id.
 */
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
        String stanzaId = this.messageId;
        CarbonExtensionFilter carbonExtensionFilter = CommonXmppLibWrapper.carbonFilter;
        CommonXmppLibWrapper commonXmppLibWrapper = this.wrapper;
        try {
            Chat chat = commonXmppLibWrapper.getChat(this.chatJid);
            // A missing chat is thrown rather than returned, so it takes the same failure path as
            // an invalid JID.
            if (chat == null) {
                throw new ChatNotFoundException("Chat not found");
            }
            Message buildMessage = commonXmppLibWrapper.createReactionMessage(stanzaId, this.chatJid, Message.Type.chat, this.reactionTarget, this.reactionValue, this.operation);
            MessageReactionAckListener messageReactionAckListener = new MessageReactionAckListener(commonXmppLibWrapper.analyticsHelper, new MessageReactionHandler(commonXmppLibWrapper, stanzaId, true), new MessageEventCallback(commonXmppLibWrapper, 0), false, this.reactionEntity, stanzaId);
            // The ack listener is registered under stanzaId and started before the message is
            // sent.
            commonXmppLibWrapper.addAckListener(stanzaId, messageReactionAckListener);
            messageReactionAckListener.start();
            chat.e(messageReactionAckListener, buildMessage);
        } catch (ChatNotFoundException | XmppStringprepException e) {
            commonXmppLibWrapper.logReactionError(e, this.chatJid, this.reactionTarget, this.reactionValue, this.operation);
            commonXmppLibWrapper.reportMessageResult(stanzaId, false, e);
            SingleUserChatGateway singleUserChatGateway = commonXmppLibWrapper.singleUserChatGateway;
            if (singleUserChatGateway != null) {
                singleUserChatGateway.reactionSubject.onNext(singleUserChatGateway.messageDataMapper.reactionMapper.mapReaction(singleUserChatGateway.jidProvider.getJid(), this.reactionEntity));
            }
        }
        // Always returns Unit. The handled failures are reported through callbacks, not thrown.
        return Unit.INSTANCE;
    }
}
