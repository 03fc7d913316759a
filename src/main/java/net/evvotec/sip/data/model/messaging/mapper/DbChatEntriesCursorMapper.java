/*
 * Static helpers that turn rows of an Android Cursor into messaging records: chats and their
 * settings, SMS groups, messages with attachments and replies, participants, reactions, and
 * subject and affiliation updates. Every column is read by name through DbUtils, with a fallback
 * default passed for numeric and boolean reads. Single-row helpers read whatever row the cursor is
 * on, so the caller positions it first. The list readers move to the first row themselves, walk to
 * the last one, and skip rows that lack required columns. They leave the cursor past its end and
 * never close it. Stored integers for enums are mapped back by ordinal through values().
 */
package net.evvotec.sip.data.model.messaging.mapper;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evvotec.sip.data.model.messaging.db.AffiliationObject;
import net.evvotec.sip.data.model.messaging.db.AffiliationUpdateEntry;
import net.evvotec.sip.data.model.messaging.db.ChatEntry;
import net.evvotec.sip.data.model.messaging.db.ChatParticipantEntry;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.db.MessageAttachmentObject;
import net.evvotec.sip.data.model.messaging.db.MessageDbSubType;
import net.evvotec.sip.data.model.messaging.db.MessageDbUpdateState;
import net.evvotec.sip.data.model.messaging.db.MessageEntry;
import net.evvotec.sip.data.model.messaging.db.MessageReplyObject;
import net.evvotec.sip.data.model.messaging.db.ReactionAuthorEntry;
import net.evvotec.sip.data.model.messaging.db.ReactionEntry;
import net.evvotec.sip.data.model.messaging.db.SubjectUpdateEntry;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.utils.messaging.JidUtils;
import net.evvotec.sipdata.utils.db.DbUtils;

public class DbChatEntriesCursorMapper {
    /**
     * Reads the current row into a ChatEntry.Builder. It returns null when the jid column is null,
     * so callers can skip the row. Pinned and muted flags are not set here; applyChatSetting sets
     * them from separate setting rows on the same builder.
     */
    public static ChatEntry.Builder createChatEntryBuilder(Cursor cursor) {
        String chatJid = DbUtils.getString(cursor, "jid");
        if (chatJid == null) {
            return null;
        }
        String name = DbUtils.getString(cursor, "name");
        String description = DbUtils.getString(cursor, "description");
        long pinTime = DbUtils.getLong(cursor, "pin_time", 0);
        // chat_sub_type holds a ChatSubType ordinal. A stored value outside the enum's range
        // throws ArrayIndexOutOfBoundsException here.
        ChatSubType chatSubType = ChatSubType.values()[DbUtils.getInt(cursor, "chat_sub_type", 0)];
        long lastMessageTime = DbUtils.getLong(cursor, "last_msg_time", 0);
        String draftText = DbUtils.getString(cursor, "draft_text");
        long lastHistoryChangesRequestTime = DbUtils.getLong(cursor, "last_history_changes_request_time", 0);
        long mentionTime = DbUtils.getLong(cursor, "mention_time", 0);
        long reactionsTag = DbUtils.getLong(cursor, "reactions_tag", 0);
        long lastReadChatTime = DbUtils.getLong(cursor, "last_read_chat_time", 0);
        int unreadCount = DbUtils.getInt(cursor, "unread_count", 0);
        long lastPreloadTime = DbUtils.getLong(cursor, "last_preload_time", 0);
        // Only a stored 1 means hidden; 0, the default, or any other number such as 2 gives false.
        boolean isHidden = DbUtils.getInt(cursor, "is_hidden", 0) == 1;

        // the name is kept only for chat types that support one
        String persistedName = !(name == null || !chatSubType.isGroup()) ? name : "";
        // persistedName is name only when name is non-null and the sub-type is a group; otherwise
        // it is the empty string, so setName never receives null.
        ChatEntry.Builder builder = new ChatEntry.Builder(chatJid, chatSubType);
        builder.setName(persistedName);
        builder.setDescription(description);
        builder.setPinTime(pinTime);
        builder.setLastMessageTime(lastMessageTime);
        builder.setDraftText(draftText);
        // The last_history_changes_request_time column feeds setLastUpdateTime, so the table and
        // the builder use different names for this value.
        builder.setLastUpdateTime(lastHistoryChangesRequestTime);
        builder.setMentionTimeStamp(mentionTime);
        builder.setReactionsTag(reactionsTag);
        builder.setLastReadTimeStamp(lastReadChatTime);
        builder.setUnreadCount(unreadCount);
        // The preload time is stored as a long, but the builder takes its decimal text; for
        // example 1700 becomes "1700", and the default 0 becomes "0".
        builder.setLastPreloadTime(String.valueOf(lastPreloadTime));
        builder.setHidden(isHidden);
        return builder;
    }

    /**
     * Applies one settings row to a builder that already exists. setting_id 0 sets pinned and 1
     * sets muted, each true only when value is 1. Any other id, including the -1 fallback, changes
     * nothing. A chat with several setting rows therefore needs one call per row on the same
     * builder.
     */
    public static void applyChatSetting(Cursor cursor, ChatEntry.Builder builder) {
        switch (DbUtils.getInt(cursor, "setting_id", -1)) {
            case 0:
                boolean isPinned = DbUtils.getInt(cursor, "value", 0) == 1;
                builder.setPinned(isPinned);
                break;
            case 1:
                boolean isMuted = DbUtils.getInt(cursor, "value", 0) == 1;
                builder.setMuted(isMuted);
                break;
        }
    }

    /**
     * Builds one group from the current row with the member JIDs the caller passes in. A null id,
     * name or phone becomes an empty string, and the final list is always empty.
     */
    public static CompanySmsGroupEntity.Group createSmsGroup(Cursor cursor, List<String> jids) {
        String id = DbUtils.getString(cursor, "id");
        String name = DbUtils.getString(cursor, "name");
        String phone = DbUtils.getString(cursor, "phone");
        return new CompanySmsGroupEntity.Group(
                id != null ? id : "",
                name != null ? name : "",
                phone != null ? phone : "",
                jids,
                Collections.emptyList()
        );
    }

    /**
     * Builds one group per row, starting from the first, with the same empty-string defaults as
     * createSmsGroup, but both member lists are empty. A null or empty cursor gives an empty list.
     */
    public static ArrayList<CompanySmsGroupEntity.Group> getSmsGroups(Cursor cursor) {
        ArrayList<CompanySmsGroupEntity.Group> groups = new ArrayList<>();
        if (cursor == null || !cursor.moveToFirst()) {
            return groups;
        }
        do {
            String id = DbUtils.getString(cursor, "id");
            String name = DbUtils.getString(cursor, "name");
            String phone = DbUtils.getString(cursor, "phone");
            groups.add(new CompanySmsGroupEntity.Group(
                    id != null ? id : "",
                    name != null ? name : "",
                    phone != null ? phone : "",
                    Collections.emptyList(),
                    Collections.emptyList()
            ));
        } while (cursor.moveToNext());
        return groups;
    }

    /**
     * Column names come from the caller, so the same code reads a message's own attachment and the
     * attachment of the message it replies to. It returns null unless both the slot URL and the
     * file name are present. Size, width and height fall back to -1, while the mime type and local
     * path may stay null.
     */
    public static MessageAttachmentObject createAttachment(
            Cursor cursor,
            String slotColumnName,
            String fileNameColumnName,
            String mimetypeColumnName,
            String sizeColumnName,
            String fileWidthColumnName,
            String fileHeightColumnName,
            String localStorageColumnName) {

        String slotUrl = DbUtils.getString(cursor, slotColumnName);
        String fileName = DbUtils.getString(cursor, fileNameColumnName);
        if (slotUrl == null || fileName == null) {
            return null;
        }
        String mimetype = DbUtils.getString(cursor, mimetypeColumnName);
        long fileSize = DbUtils.getLong(cursor, sizeColumnName, -1);
        int fileWidth = DbUtils.getInt(cursor, fileWidthColumnName, -1);
        int fileHeight = DbUtils.getInt(cursor, fileHeightColumnName, -1);
        String localStorage = DbUtils.getString(cursor, localStorageColumnName);

        return new MessageAttachmentObject(
                slotUrl,
                fileName,
                mimetype,
                fileSize,
                fileWidth,
                fileHeight,
                localStorage
        );
    }

    /**
     * Maps the current row to a MessageEntry, or returns null when jid or server_message_id is
     * null; getMessageEntries drops those nulls.
     */
    private static MessageEntry createMessageEntry(Cursor cursor, String chatOwnerJid) {
        String chatJid = DbUtils.getString(cursor, "jid");
        ChatSubType chatEntryType = ChatSubType.values()[DbUtils.getInt(cursor, "chat_sub_type", 0)];
        String serverMessageId = DbUtils.getString(cursor, "server_message_id");
        if ((chatJid == null) || (serverMessageId == null)) {
            return null;
        }
        String uid = DbUtils.getString(cursor, "uid");
        long messageDate = DbUtils.getLong(cursor, "msg_date", 0);
        String body = DbUtils.getString(cursor, "body");
        String senderJid = DbUtils.getString(cursor, "contact_jid");
        MessageDbSubType type = MessageDbSubType.values()[DbUtils.getInt(cursor, "sub_type", 0)];
        int version = DbUtils.getInt(cursor, "version", 0);
        String xhtmlFormat = DbUtils.getString(cursor, "format");
        boolean isMentioned = DbUtils.getBoolean(cursor, "is_mentioned", false);
        // A missing is_completed counts as true, while a missing is_mentioned counts as false.
        boolean isCompleted = DbUtils.getBoolean(cursor, "is_completed", true);

        // Direction is worked out, not stored: isMessageTo is true whenever JidUtils.isSameBareJid
        // says the sender and chatOwnerJid differ.
        boolean isMessageTo = !JidUtils.isSameBareJid(senderJid, chatOwnerJid);

        MessageAttachmentObject attachmentObject = createAttachment(
                cursor,
                "attachment_slot_url",
                "file_name",
                "mime_type",
                "file_size",
                "file_width",
                "file_height",
                "local_path"
        );

        // replyObject stays null unless all four reply identity columns are non-null, so a row
        // with partial reply data yields a message with no reply at all.
        MessageReplyObject replyObject = null;
        String replyTargetUid = DbUtils.getString(cursor, "reply_target_uid");
        String replyTargetServerId = DbUtils.getString(cursor, "reply_target_server_message_id");
        String replyBody = DbUtils.getString(cursor, "reply_body");
        String replySenderId = DbUtils.getString(cursor, "reply_sender_id");
        if (replyTargetUid != null && replyTargetServerId != null && replyBody != null && replySenderId != null) {
            long messageDateOfReplyReference = DbUtils.getLong(cursor, "reply_msg_date", 0);
            int typeIndex = DbUtils.getInt(cursor, "reply_sub_type", 0);
            MessageDbSubType subType = MessageDbSubType.values()[typeIndex];
            int versionOfReferencedMessage = DbUtils.getInt(cursor, "reply_version", 0);

            // The reply is still built when this attachment comes back null, which happens when
            // the reply's slot URL or file name is missing.
            MessageAttachmentObject replyAttachmentObject = createAttachment(
                    cursor,
                    "reply_attachment_slot_url",
                    "reply_file_name",
                    "reply_mime_type",
                    "reply_file_size",
                    "reply_file_width",
                    "reply_file_height",
                    "reply_attachment_local_storage_local_path");

            replyObject = new MessageReplyObject(
                    replyTargetServerId,
                    replyTargetUid,
                    subType,
                    messageDateOfReplyReference,
                    replySenderId,
                    replyBody,
                    replyAttachmentObject,
                    versionOfReferencedMessage
            );
        }
        MessageDbUpdateState messageUpdateState;
        // Unlike the other ordinal reads in this class, this one catches a bad index.
        // ArrayIndexOutOfBoundsException is a subclass of IndexOutOfBoundsException, so a stored
        // value such as 99 reaches the catch.
        try {
            int numState = DbUtils.getInt(cursor, "msg_update_state", 0);
            messageUpdateState = MessageDbUpdateState.values()[numState];
        } catch (IndexOutOfBoundsException e) {
            // fall back to NEW for an unknown stored state
            messageUpdateState = MessageDbUpdateState.NEW;
        }

        // Arguments are matched by position. Several neighbours share a type, such as senderJid,
        // uid and body as strings, so their order must stay in step with the MessageEntry
        // constructor.
        return new MessageEntry(
                serverMessageId,
                chatJid,
                messageDate,
                senderJid,
                uid,
                body,
                chatEntryType,
                isMessageTo,
                type,
                attachmentObject,
                replyObject,
                messageUpdateState,
                version,
                xhtmlFormat,
                isMentioned,
                isCompleted);
    }

    /**
     * Uses -1 as the sign that _id is absent and returns null then. A missing affiliation column
     * defaults to 2 before AffiliationObject.Companion.fromInt maps it.
     */
    public static ChatParticipantEntry createChatParticipantEntry(Cursor cursor) {
        long id = DbUtils.getLong(cursor, "_id", -1);
        if (id == -1) {
            return null;
        }
        String contactJid = DbUtils.getString(cursor, "contact_jid");
        int affiliationIndex = DbUtils.getInt(cursor, "affiliation", 2);
        AffiliationObject affiliation = AffiliationObject.Companion.fromInt(affiliationIndex);
        return new ChatParticipantEntry(id, contactJid, affiliation);
    }

    /**
     * Visits every row from the first and keeps only those createMessageEntry can map;
     * chatOwnerJid sets each message's direction. A null or empty cursor yields an empty list.
     */
    public static ArrayList<MessageEntry> getMessageEntries(Cursor cursor, String chatOwnerJid) {
        ArrayList<MessageEntry> messageEntries = new ArrayList<>();
        if (cursor == null || !cursor.moveToFirst()) {
            return messageEntries;
        }
        do {
            MessageEntry messageEntry = createMessageEntry(cursor, chatOwnerJid);
            if (messageEntry != null) {
                messageEntries.add(messageEntry);
            }
        } while (cursor.moveToNext());
        return messageEntries;
    }

    /**
     * Needs a non-null cursor, because moveToFirst is called on it with no null check. An empty
     * cursor gives an empty list.
     */
    public static ArrayList<ReactionEntry> getReactions(Cursor cursor) {
        ArrayList<ReactionEntry> reactions = new ArrayList<>();
        if (!cursor.moveToFirst()) {
            return reactions;
        }

        do {
            String messageId = DbUtils.getString(cursor, "message_id");
            String reactionId = DbUtils.getString(cursor, "reaction_id");
            boolean isCurrentUserReacted = DbUtils.getBoolean(cursor, "is_current_user_reacted", false);
            int counter = DbUtils.getInt(cursor, "counter", 0);
            int order = DbUtils.getInt(cursor, "reaction_order", 0);

            ReactionEntry reaction = null;

            // A row is kept only when both ids are present and counter and order are non-zero, so
            // a missing counter or order, read as 0, drops it. For example counter 3 with order 1
            // is kept, while counter 0 is skipped.
            if (messageId != null && reactionId != null && counter != 0 && order != 0) {
                reaction = new ReactionEntry(
                        reactionId,
                        messageId,
                        isCurrentUserReacted,
                        counter,
                        order
                );
            }

            if (reaction != null) {
                reactions.add(reaction);
            }

        } while (cursor.moveToNext());
        return reactions;
    }

    /**
     * Needs a non-null cursor, as getReactions does. It keeps rows whose message id, reaction id
     * and author are present and whose author_order is non-zero.
     */
    public static ArrayList<ReactionAuthorEntry> getReactionAuthors(Cursor cursor) {
        ArrayList<ReactionAuthorEntry> entries = new ArrayList<>();
        if (!cursor.moveToFirst()) {
            return entries;
        }

        do {
            String messageId = DbUtils.getString(cursor, "message_id");
            String reactionId = DbUtils.getString(cursor, "reaction_id");
            String author = DbUtils.getString(cursor, "author");
            int order = DbUtils.getInt(cursor, "author_order", 0);
            ReactionAuthorEntry entry = null;

            if (messageId != null && reactionId != null && author != null && order != 0) {
                // Order is the first argument of this constructor, whereas ReactionEntry takes it
                // last.
                entry = new ReactionAuthorEntry(
                        order,
                        messageId,
                        reactionId,
                        author
                );
            }

            if (entry != null) {
                entries.add(entry);
            }
        } while (cursor.moveToNext());
        return entries;
    }

    /**
     * Builds subject change records. A row needs server_message_id and jid plus at least one of
     * updated_value and updated_value_additional, so a row with only the additional value is still
     * kept. Here jid is the one who made the change and contact_jid is the chat. A null or empty
     * cursor gives an empty list.
     */
    public static ArrayList<SubjectUpdateEntry> getSubjectUpdates(Cursor cursor, String chatOwnerJid) {
        ArrayList<SubjectUpdateEntry> subjectUpdates = new ArrayList<>();
        if (null == cursor || !cursor.moveToFirst()) {
            return subjectUpdates;
        }
        do {
            SubjectUpdateEntry subjectUpdate;
            String serverMessageId = DbUtils.getString(cursor, "server_message_id");
            String uid = DbUtils.getString(cursor, "uid");
            String caller = DbUtils.getString(cursor, "jid");
            String value = DbUtils.getString(cursor, "updated_value");
            String additionalValue = DbUtils.getString(cursor, "updated_value_additional");
            if (serverMessageId == null || caller == null || (value == null && additionalValue == null)) {
                subjectUpdate = null;
            } else {
                String chatJid = DbUtils.getString(cursor, "contact_jid");
                long timeStamp = DbUtils.getLong(cursor, "timestamp", 0);
                ChatSubType chatType = ChatSubType.values()[DbUtils.getInt(cursor, "chat_sub_type", 0)];
                // This compares the chat's JID from contact_jid, not the caller's, with
                // chatOwnerJid; direction is true when they differ.
                boolean direction = !JidUtils.isSameBareJid(chatJid, chatOwnerJid);
                subjectUpdate = new SubjectUpdateEntry(timeStamp, serverMessageId, uid, caller, chatJid, value, additionalValue, chatType, direction);
            }
            if (subjectUpdate != null) {
                subjectUpdates.add(subjectUpdate);
            }
        } while (cursor.moveToNext());
        return subjectUpdates;
    }

    /**
     * Builds affiliation change records for a target participant. Rows lacking server_message_id,
     * jid or target_participant_jid, or whose affiliation is null, are skipped. A null or empty
     * cursor gives an empty list.
     */
    public static ArrayList<AffiliationUpdateEntry> getAffiliationUpdateEntries(Cursor cursor, String chatOwnerJid) {
        ArrayList<AffiliationUpdateEntry> affiliationUpdates = new ArrayList<>();
        if (null == cursor || !cursor.moveToFirst()) {
            return affiliationUpdates;
        }
        do {
            AffiliationUpdateEntry affiliationUpdate;
            String serverMessageId = DbUtils.getString(cursor, "server_message_id");
            String uid = DbUtils.getString(cursor, "uid");
            String caller = DbUtils.getString(cursor, "jid");
            String targetJid = DbUtils.getString(cursor, "target_participant_jid");
            String updatedValue = DbUtils.getString(cursor, "updated_value");
            // A null updated_value is read as OWNER rather than skipped. Otherwise the text is
            // parsed as an integer, so text that is not a number, such as "abc", throws
            // NumberFormatException and ends the whole read.
            AffiliationObject affiliation = (updatedValue == null)
                    ? AffiliationObject.OWNER
                    : AffiliationObject.Companion.fromInt(Integer.valueOf(updatedValue));
            if (serverMessageId == null || caller == null || targetJid == null || affiliation == null) {
                affiliationUpdate = null;
            } else {
                String chatJid = DbUtils.getString(cursor, "contact_jid");
                long timeStamp = DbUtils.getLong(cursor, "timestamp", 0);
                ChatSubType chatType = ChatSubType.values()[DbUtils.getInt(cursor, "chat_sub_type", 0)];
                // Here direction is true when the target is the chat owner, the opposite sense to
                // the subject update check, which is true when the JIDs differ.
                boolean direction = JidUtils.isSameBareJid(targetJid, chatOwnerJid);
                affiliationUpdate = new AffiliationUpdateEntry(serverMessageId, uid, caller, timeStamp, targetJid, chatJid, affiliation, chatType, direction);
            }
            if (affiliationUpdate != null) {
                affiliationUpdates.add(affiliationUpdate);
            }
        } while (cursor.moveToNext());
        return affiliationUpdates;
    }
}
