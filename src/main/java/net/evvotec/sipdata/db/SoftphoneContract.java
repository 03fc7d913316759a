/*
 * Defines the content URIs for the app's content provider tables. contentUri is built once in the
 * outer class, and every table class derives its URIs by appending one path segment to it, giving
 * for example the base plus calls or plus messages. Table classes extend BaseTable, which brings
 * BaseColumns and a helper that reads the second path segment of an incoming URI. The column
 * interfaces declare nothing and only tag the table classes.
 */
package net.evvotec.sipdata.db;

import android.net.Uri;
import android.provider.BaseColumns;


import java.util.List;

public class SoftphoneContract {

    /**
     * Abstract and stateless; table classes inherit its static helper and the BaseColumns
     * constants.
     */
    public static abstract class BaseTable implements BaseColumns {
        /**
         * Returns the segment after the table name. For a path /messages/42 the segments are
         * messages and 42, so it returns 42; for /messages alone, or for a null uri, it returns
         * null.
         */
        public static String getSecondPathSegment(Uri uri) {
            if (uri == null) {
                return null;
            }
            // getPathSegments returns decoded segments, so the value handed back is in decoded
            // form.
            List<String> pathSegments = uri.getPathSegments();
            // Only index 1 is read, and any segments after it are ignored.
            return pathSegments.size() > 1 ? pathSegments.get(1) : null;
        }
    }

    /**
     * Declares no members, so implementing it adds no constants to Calls.
     */
    public interface CallColumns {
    }

    public static final class Calls extends BaseTable implements CallColumns, BaseColumns {
        /**
         * Reading SoftphoneContract.contentUri here first initializes the outer class, whose
         * static block does not touch any table class, so contentUri is always set by the time
         * this runs.
         */
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "calls");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface ChatSettingsChangeColumns {
    }

    public static final class ChatSettingsChange extends BaseTable implements ChatSettingsChangeColumns {
        public static final Uri uri;
        public static final Uri withChatUri;
        public static final Uri withParticipantUri;

        static {
            // Runs before the CONTENT_URI initializer that follows it, because static initializers
            // run in textual order, so CONTENT_URI receives the value assigned here rather than
            // null.
            Uri uri2 = SoftphoneContract.contentUri;
            uri = Uri.withAppendedPath(uri2, "chat_settings_change");
            // Each variant is its own top-level segment, not a child of chat_settings_change, so
            // getSecondPathSegment on it reads whatever follows this one name.
            withParticipantUri = Uri.withAppendedPath(uri2, "chat_settings_change_with_participant");
            withChatUri = Uri.withAppendedPath(uri2, "chat_settings_change_with_chat");
        }
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface ChatSettingsColumns {
    }

    public static final class ChatSettings extends BaseTable implements ChatSettingsColumns {
        public static final Uri settingsWithChatsUri;
        public static final Uri uri;

        static {
            Uri uri2 = SoftphoneContract.contentUri;
            uri = Uri.withAppendedPath(uri2, "chat_settings");
            // Built from uri2, the base, not from uri above, so it is contentUri plus a single
            // segment.
            settingsWithChatsUri = Uri.withAppendedPath(uri2, "settings_with_chats");
        }
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface OldChatColumns {
    }

    public interface ChatsColumns {
    }

    public static final class Chats extends BaseTable implements ChatsColumns {
        public static final Uri uri;
        public static final Uri withLastMessagesUri;
        public static final Uri withSettingsUri;
        public static final Uri withUnreadSettingsUri;

        static {
            Uri uri2 = SoftphoneContract.contentUri;
            uri = Uri.withAppendedPath(uri2, "chats");
            uri2.buildUpon().appendPath("chats_with_participants").build();
            // buildUpon().appendPath encodes the segment, while withAppendedPath takes it as
            // already encoded; for these letters and underscores both give the same URI.
            withLastMessagesUri = uri2.buildUpon().appendPath("chats_with_last_messages").build();
            withSettingsUri = Uri.withAppendedPath(uri2, "chats_with_settings");
            withUnreadSettingsUri = Uri.withAppendedPath(uri2, "chats_with_mark_as_unread_settings");
        }
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface MessageDraftsColumns {
    }

    public static final class MessageDrafts extends BaseTable implements MessageDraftsColumns {
        /**
         * The segment is singular, message_draft, and requests must use it exactly as written.
         */
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "message_draft");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface OutgoingAttachmentsColumns {
    }

    public static final class OutgoingAttachments extends BaseTable implements OutgoingAttachmentsColumns {
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "outgoing_attachment");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface MessageRepliesColumns {
    }

    public static final class MessageReplies extends BaseTable implements MessageRepliesColumns {
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "message_replies");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface ReactionAuthorsColumns {
    }

    /**
     * Declares only uri, so code using this class reads uri rather than CONTENT_URI.
     */
    public static final class ReactionAuthors extends BaseTable implements ReactionAuthorsColumns {
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "reaction_authors");
    }

    public interface ReactionsColumns {
    }

    public static final class Reactions extends BaseTable implements ReactionsColumns {
        /**
         * incrementUri and decrementUri are separate segments directly under contentUri, not paths
         * below reactions.
         */
        public static final Uri decrementUri;
        public static final Uri incrementUri;
        public static final Uri uri;

        static {
            Uri uri2 = SoftphoneContract.contentUri;
            uri = Uri.withAppendedPath(uri2, "reactions");
            incrementUri = Uri.withAppendedPath(uri2, "reaction_increment");
            decrementUri = Uri.withAppendedPath(uri2, "reaction_decrement");
        }
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface AttachmentsLocalStorageColumns {
    }

    public static final class AttachmentsLocalStorage extends BaseTable implements AttachmentsLocalStorageColumns {
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "attachments_local_storage");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface CompanySmsGroupColumns {
    }

    public static final class CompanySmsGroup extends BaseTable implements CompanySmsGroupColumns {
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "company_sms_groups");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface CompanySmsGroupChatsColumns {
    }

    public static final class CompanySmsGroupChats extends BaseTable implements CompanySmsGroupChatsColumns {
        /**
         * company_sms_group_chats and company_sms_groups are distinct single segments, and neither
         * nests under the other.
         */
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "company_sms_group_chats");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface CompanySmsGroupMembersColumns {
    }

    public static final class CompanySmsGroupMembers extends BaseTable implements CompanySmsGroupMembersColumns {
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "company_sms_group_member");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface MessagesColumns {
    }

    public static final class Messages extends BaseTable implements MessagesColumns {
        /**
         * All three URIs are set in one static block and derive from contentUri, captured once
         * into uri2.
         */
        public static final Uri forChatsWithSenderUri;
        public static final Uri uri;
        public static final Uri withSenderUri;

        static {
            Uri uri2 = SoftphoneContract.contentUri;
            uri = Uri.withAppendedPath(uri2, "messages");
            withSenderUri = Uri.withAppendedPath(uri2, "messages_with_sender");
            forChatsWithSenderUri = Uri.withAppendedPath(uri2, "messages_for_chats_with_sender");
        }
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface MessageStatusColumns {
    }

    /**
     * Of the three, only uri backs CONTENT_URI; withMessageUri and withChatUri are reached by
     * their own names.
     */
    public static final class MessageStatus extends BaseTable implements MessageStatusColumns {
        public static final Uri uri;
        public static final Uri withChatUri;
        public static final Uri withMessageUri;

        static {
            Uri uri2 = SoftphoneContract.contentUri;
            uri = Uri.withAppendedPath(uri2, "message_status");
            withMessageUri = Uri.withAppendedPath(uri2, "message_status_with_message");
            withChatUri = Uri.withAppendedPath(uri2, "message_status_with_chat");
        }
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface ChatParticipantsColumns {
    }

    public static final class ChatParticipants extends BaseTable implements ChatParticipantsColumns {
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "chat_participants");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface ChatChunksColumns {
    }

    public static final class ChatChunks extends BaseTable implements ChatChunksColumns {
        public static final Uri uri;
        public static final Uri withChatsUri;

        static {
            Uri uri2 = SoftphoneContract.contentUri;
            // withChatsUri is built from the base, so it is contentUri plus
            // chat_chunks_with_chats, not a child of chat_chunks.
            uri = Uri.withAppendedPath(uri2, "chat_chunks");
            withChatsUri = Uri.withAppendedPath(uri2, "chat_chunks_with_chats");
        }
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface ChatBoundariesColumns {
    }

    /**
     * Exposes only uri and withChatsUri, so code using this class reads those names.
     */
    public static final class ChatBoundaries extends BaseTable implements ChatBoundariesColumns {
        public static final Uri uri;
        public static final Uri withChatsUri;

        static {
            Uri uri2 = SoftphoneContract.contentUri;
            uri = Uri.withAppendedPath(uri2, "chat_boundaries");
            withChatsUri = Uri.withAppendedPath(uri2, "chat_boundaries_with_chats");
        }
    }

    public interface ChatAttachmentsColumns {
    }

    public static final class ChatAttachments extends BaseTable implements ChatAttachmentsColumns {
        public static final Uri joinMessageUri;
        public static final Uri uri;

        static {
            Uri uri2 = SoftphoneContract.contentUri;
            uri = Uri.withAppendedPath(uri2, "chat_attachments");
            joinMessageUri = Uri.withAppendedPath(uri2, "chat_attachments_join_message");
        }
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    public interface VoicemailColumns {
    }

    /**
     * Implements BaseColumns both directly and through BaseTable; the inherited constants are the
     * same either way.
     */
    public static final class Voicemails extends BaseTable implements VoicemailColumns, BaseColumns {
        public static final Uri uri = Uri.withAppendedPath(SoftphoneContract.contentUri, "voicemails");
        /** The same URI under the name most callers read. */
        public static final Uri CONTENT_URI = uri;
    }

    /**
     * The single base that every table URI above is built from. It is assigned in the static block
     * below, which runs when any table class first reads it.
     */
    public static final Uri contentUri;

    static {
        // Uri.parse does not validate the string, and the authority here must match the one the
        // content provider declares for these URIs to resolve.
        Uri parse = Uri.parse("content://net.serverdata.ringscape.db");
        contentUri = parse;
        parse.buildUpon().appendPath("all_tables").build();
    }
}
