/*
 * Declares the operations a gateway offers for multi-user chats and channels: creating, searching,
 * joining, leaving and syncing channels, changing their members, and sending, editing, forwarding
 * and removing messages. Queries and membership changes return RxJava Single or Completable values
 * that report one result, error or completion to the subscriber. Send-style calls return void and
 * report nothing back through their result. The PublishSubject getters expose event streams; a
 * PublishSubject passes on only items emitted after a subscriber joins, so listeners must
 * subscribe before the events they need.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashSet;
import java.util.List;

import net.evvotec.sip.data.model.messaging.db.Mention;
import net.evvotec.sip.domain.model.delta.DeltaOp;
import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.MessageMention;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.MessageReply;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;

public interface IMultiUserChatGateway {
    PublishSubject getCompanySmsGroupUpdateSubject();

    Single createCompanySmsChat(String channelId, String str2, String str3);

    void updateMessageReaction(String chatId, String mcId, String messageId, MessageReaction.Operation action);

    void sendMessageWithAttachment(String chatId, String messageUuid, String text, long timestamp,
                                   MessageAttachment attachment, MessageReply replyMessage,
                                   List<MessageMention> mentions, List<DeltaOp> deltaOps);

    Single requestCompanySmsGroups();

    /**
     * Member jids come as a HashSet, so duplicates are collapsed before the request is built and
     * the order of jids is not kept; removeChannelMembers takes its set the same way.
     */
    Single addChannelMembers(String channelId, HashSet<String> memberJids);

    Single loadChannelDetails(String channelId);

    Single requestCompanySmsGroup(String channelId);

    Single loadChatEntity(String channelId);

    /**
     * SingleFromCallable runs its callable once per subscription, so subscribing to the returned
     * value twice repeats the creation work.
     */
    SingleFromCallable createChannel(String str);

    void sendEditingMessage(Message message);

    Single loadChatOwners(String channelId);

    void uploadFile(String chatId, String messageUuid, UploadFileRecord file);

    Single searchChatMessages(String channelId, String str2, String str3);

    Single joinChannel(String channelId);

    Completable leaveChannel(String channelId);

    Single removeChannelMembers(String channelId, HashSet<String> memberJids);

    Completable leaveOrDeleteChannel(String channelId);

    /**
     * The version comes first here, ahead of the chat and message ids.
     */
    void sendRemovingMessage(int version, String chatJid, String messageId);

    void sendFileMessage(String chatId, String messageId, UploadFileRecord file, Message message);

    void setChatStatus(String chatId, ChatInteraction.Status status);

    /**
     * Also a SingleFromCallable: each subscriber triggers its own load for the given string and
     * list.
     */
    SingleFromCallable loadMessagesWithAttachments(String str, List<String> list);

    Single searchForChannels(String channelId);

    Single searchChannels(List<String> list, boolean z, String str, String str2);

    Completable syncChannels();

    void inviteMembers(String channelId, String str2, List<Mention> list);

    void forwardMessage(String chatId, String replyMessageUuid, Message message, List<Mention> mentions);

    // Members MessagingRepository calls, as MultiUserChatGateway declares them.
    PublishSubject getMessageSubject();
    PublishSubject getReactionSubject();
    PublishSubject getCompanySmsGroupSubject();
    PublishSubject getChatSubject();
    PublishSubject getAffiliationSubject();
    PublishSubject getCompanySmsGroupRemovalSubject();
    /**
     * Unlike the subject getters above it, this sends rather than observes, and it returns
     * nothing.
     */
    void sendDisplayedStatus(String chatJid, String messageId);
}
