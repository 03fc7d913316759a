/*
 * Holds the arguments of one outgoing message and, when run, forwards them in a single call to the
 * repository's single-user gateway sendAttachmentMessage. MessagingRepository.sendMessageToChat
 * creates it and runs it on the IO scheduler when the returned Completable is subscribed. All
 * fields are final and set only in the constructor, so every run sends the same values.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.data.datasource.xmpp.gateways.ISingleUserChatGateway;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.domain.model.messaging.MessageReply;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;

public final class SendMessageAction implements Action {
    public final MessagingRepository repository;
    public final String chatJid;
    public final String messageText;
    public final ChatSubType chatSubType;
    public final String messageId;
    public final long timestamp;
    public final MessageAttachment attachment;
    public final MessageReply reply;

    public SendMessageAction(MessagingRepository messagingRepository, String str, String str2, ChatSubType chatSubType, String str3, long j, MessageAttachment messageAttachment, MessageReply messageReply) {
        this.repository = messagingRepository;
        this.chatJid = str;
        this.messageText = str2;
        this.chatSubType = chatSubType;
        this.messageId = str3;
        this.timestamp = j;
        this.attachment = messageAttachment;
        this.reply = messageReply;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        ISingleUserChatGateway iSingleUserChatGateway = this.repository.singleUserChatGateway;
        MessageAttachment messageAttachment = this.attachment;
        MessageReply messageReply = this.reply;
        // The order differs from the constructor: timestamp comes first, followed by chatJid,
        // messageText, messageId and chatSubType, with reply placed before attachment.
        iSingleUserChatGateway.sendAttachmentMessage(this.timestamp, this.chatJid, this.messageText, this.messageId, this.chatSubType, messageReply, messageAttachment);
    }
}
