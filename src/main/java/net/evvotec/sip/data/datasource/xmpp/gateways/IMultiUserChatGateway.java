package net.evvotec.sip.data.datasource.xmpp.gateways;

import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashSet;
import java.util.List;

import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.MessageReply;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;

/**
 * Channel (multi-user chat) gateway. The event streams are exposed as PublishSubject, which
 * replays nothing, so a subscriber added late misses earlier events.
 */
public interface IMultiUserChatGateway {
    PublishSubject getChannelUpdateSubject();

    PublishSubject getChannelErrorSubject();

    PublishSubject getChannelInvitationSubject();

    PublishSubject getChannelMessageSubject();

    /**
     * Returned as SingleSubscribeOn, so the work runs on the scheduler chosen at subscribeOn and
     * starts only when subscribed.
     */
    SingleSubscribeOn loadChannelMessages(String channelId, String str2, String str3);

    PublishSubject getChannelPresenceSubject();

    void updateMessageReaction(String chatId, String mcId, String messageId, MessageReaction.Operation action);

    void sendMessageWithAttachment(String chatId, String messageUuid, String text, long timestamp,
                                   MessageAttachment attachment, MessageReply replyMessage,
                                   List mentions, List recipients);

    SingleSubscribeOn loadChannels();

    SingleSubscribeOn addChannelMembers(String channelId, HashSet memberJids);

    SingleSubscribeOn loadChannelDetails(String channelId);

    SingleSubscribeOn requestChannelJoin(String channelId);

    PublishSubject getChannelReactionSubject();

    SingleSubscribeOn deleteChannel(String channelId);

    /**
     * SingleFromCallable defers the work until subscription, and it runs on the subscriber's
     * thread unless a scheduler is added.
     */
    SingleFromCallable createChannel(String str);

    void sendMessage(Message message);

    SingleSubscribeOn closeChannel(String channelId);

    void uploadFile(String chatId, String messageUuid, UploadFileRecord file);

    SingleSubscribeOn loadChannelAvatar(String channelId, String str2, String str3);

    SingleSubscribeOn loadChannelNote(String channelId);

    /**
     * Completable result: it signals completion or an error, but carries no value.
     */
    CompletableSubscribeOn archiveChannel(String channelId);

    SingleSubscribeOn removeChannelMembers(String channelId, HashSet memberJids);

    CompletableSubscribeOn muteChannel(String channelId);

    /**
     * The count comes first here, ahead of the chat and message ids.
     */
    void markMessageRead(int messageCount, String chatId, String lastMessageUuid);

    void sendFileMessage(String chatId, String messageId, UploadFileRecord file, Message message);

    void setChatStatus(String chatId, ChatInteraction.Status status);

    PublishSubject getChannelTypingSubject();

    SingleFromCallable createChannelWithMembers(String str, List list);

    SingleSubscribeOn loadChannelSettings(String channelId);

    SingleSubscribeOn searchChannels(List list, boolean z, String str, String str2);

    CompletableSubscribeOn syncChannels();

    void inviteMembers(String channelId, String str2, List list);

    void forwardMessage(String chatId, String replyMessageUuid, Message message, List recipients);

    void renameChat(String chatId, String str2);

    // Members MessagingRepository calls, as MultiUserChatGateway declares them.
    PublishSubject getMessageSubject();
    PublishSubject getReactionSubject();
    PublishSubject getTypingSubject();
    PublishSubject getPresenceSubject();
    PublishSubject getInvitationSubject();
    PublishSubject getErrorSubject();
    void renameChannel(String chatJid, String title);
}
