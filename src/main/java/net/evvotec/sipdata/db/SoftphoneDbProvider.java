/*
 * Serves a SQLite database through the Android ContentProvider interface by turning content URIs
 * into table or join selections. A static UriMatcher maps each path to an integer code. insert,
 * query, update, delete and getType switch on that code, and buildTableSelection and
 * buildJoinSelection turn it into a SelectionBuilder holding the table, selection and arguments.
 * onCreate must run first, because it sets the shared openHelper and logger that the data methods
 * read; each data method throws while openHelper is still null. Writes that change rows call
 * notifyChange with the request URI, and query registers that URI on the returned cursor so
 * observers can re-query. applyBatch runs a list of operations, which call back into these
 * methods, inside one transaction.
 */
package net.evvotec.sipdata.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.evvotec.sip.data.datasource.db.AppDatabase;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.DbUtils;
import net.evvotec.sipdata.utils.db.SelectionBuilder;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

/**
 * Table names are written as literal strings in insert, buildTableSelection and
 * buildJoinSelection, so renaming a table means changing each switch. The "chat_settings_change"
 * path maps to the chat_settings_change2 table, and "message_status" maps to message_statuses.
 */
@Deprecated
public class SoftphoneDbProvider extends ContentProvider {

    /**
     * Built once in the static block and shared by every call. The integer codes are the only link
     * between a path here and the case labels in the switches below. A new path therefore needs a
     * fresh code plus matching cases in each method that should accept it. Unknown URIs match
     * NO_MATCH, which lands in the default branch of every switch.
     */
    public static final UriMatcher URI_MATCHER;

    static {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("net.serverdata.ringscape.db", "all_tables" , 199);
        matcher.addURI("net.serverdata.ringscape.db", "calls" , 200);
        matcher.addURI("net.serverdata.ringscape.db", "calls/*", 201);
        matcher.addURI("net.serverdata.ringscape.db", "voicemails", 207);
        matcher.addURI("net.serverdata.ringscape.db", "voicemails/*", 208);
        matcher.addURI("net.serverdata.ringscape.db", "chats", 216);
        matcher.addURI("net.serverdata.ringscape.db", "chats/*", 217);
        matcher.addURI("net.serverdata.ringscape.db", "messages", 218);
        matcher.addURI("net.serverdata.ringscape.db", "messages/*", 219);
        matcher.addURI("net.serverdata.ringscape.db", "message_status", 220);
        matcher.addURI("net.serverdata.ringscape.db", "message_status/*", 221);
        matcher.addURI("net.serverdata.ringscape.db", "chat_participants", 222);
        matcher.addURI("net.serverdata.ringscape.db", "chat_participants/*", 223);
        matcher.addURI("net.serverdata.ringscape.db", "chat_chunks", 224);
        matcher.addURI("net.serverdata.ringscape.db", "chat_chunks/*", 225);
        matcher.addURI("net.serverdata.ringscape.db", "chat_settings_change", 232);
        matcher.addURI("net.serverdata.ringscape.db", "chat_settings_change/*", 233);
        matcher.addURI("net.serverdata.ringscape.db", "chat_attachments", 242);
        matcher.addURI("net.serverdata.ringscape.db", "chat_attachments/*", 243);
        matcher.addURI("net.serverdata.ringscape.db", "attachments_local_storage", 244);
        matcher.addURI("net.serverdata.ringscape.db", "attachments_local_storage/*", 245);
        matcher.addURI("net.serverdata.ringscape.db", "message_replies", 254);
        matcher.addURI("net.serverdata.ringscape.db", "message_replies/*", 255);
        matcher.addURI("net.serverdata.ringscape.db", "reactions", 256);
        matcher.addURI("net.serverdata.ringscape.db", "reactions/*", 257);
        matcher.addURI("net.serverdata.ringscape.db", "reaction_decrement", 259);
        matcher.addURI("net.serverdata.ringscape.db", "reaction_increment", 258);
        matcher.addURI("net.serverdata.ringscape.db", "reaction_authors", 260);
        matcher.addURI("net.serverdata.ringscape.db", "reaction_author/*", 261);

        // The codes registered from here include the join views that query sends to
        // buildJoinSelection. chat_boundaries, chat_settings, the company_sms paths, message_draft
        // and outgoing_attachment in this group are plain tables handled by buildTableSelection.
        matcher.addURI("net.serverdata.ringscape.db", "message_status_with_chat", 231);
        matcher.addURI("net.serverdata.ringscape.db", "message_status_with_message", 241);
        matcher.addURI("net.serverdata.ringscape.db", "chats_with_participants", 227);
        matcher.addURI("net.serverdata.ringscape.db", "chats_with_last_messages", 226);
        matcher.addURI("net.serverdata.ringscape.db", "messages_with_sender", 229);
        matcher.addURI("net.serverdata.ringscape.db", "messages_for_chats_with_sender", 272);
        matcher.addURI("net.serverdata.ringscape.db", "chat_chunks_with_chats", 230);
        matcher.addURI("net.serverdata.ringscape.db", "chat_settings_change_with_participant", 234);
        matcher.addURI("net.serverdata.ringscape.db", "chat_settings_change_with_chat", 235);
        matcher.addURI("net.serverdata.ringscape.db", "chat_attachments_join_message", 246);
        matcher.addURI("net.serverdata.ringscape.db", "chat_boundaries", 247);
        matcher.addURI("net.serverdata.ringscape.db", "chat_boundaries/*", 248);
        matcher.addURI("net.serverdata.ringscape.db", "chat_boundaries_with_chats", 249);
        matcher.addURI("net.serverdata.ringscape.db", "chat_settings", 250);
        matcher.addURI("net.serverdata.ringscape.db", "chat_settings/*", 251);
        matcher.addURI("net.serverdata.ringscape.db", "chats_with_settings", 252);
        matcher.addURI("net.serverdata.ringscape.db", "chats_with_mark_as_unread_settings", 273);
        matcher.addURI("net.serverdata.ringscape.db", "settings_with_chats", 253);
        matcher.addURI("net.serverdata.ringscape.db", "company_sms_groups", 262);
        matcher.addURI("net.serverdata.ringscape.db", "company_sms_groups/*", 263);
        matcher.addURI("net.serverdata.ringscape.db", "company_sms_group_chats", 264);
        matcher.addURI("net.serverdata.ringscape.db", "company_sms_group_chats/*", 265);
        matcher.addURI("net.serverdata.ringscape.db", "company_sms_group_member", 266);
        matcher.addURI("net.serverdata.ringscape.db", "company_sms_group_member/*", 267);
        matcher.addURI("net.serverdata.ringscape.db", "message_draft", 268);
        matcher.addURI("net.serverdata.ringscape.db", "message_draft/*", 269);
        matcher.addURI("net.serverdata.ringscape.db", "outgoing_attachment", 270);
        matcher.addURI("net.serverdata.ringscape.db", "outgoing_attachment/*", 271);
        URI_MATCHER = matcher;
    }

    /**
     * Set by onCreate from the shared AppDatabase instance and null until then, which every data
     * method reports as "Database not ready". query copies it to a local before the null check, so
     * the check and the later use see the same reference.
     */
    public SupportSQLiteOpenHelper openHelper;
    /**
     * Optional. Every log call is guarded by a null check, and operations, results and values are
     * passed through logger.mask before they are logged.
     */
    public Logger logger;

    /**
     * Runs every operation inside a single transaction on the writable database. Each
     * ContentProviderOperation.apply calls back into this provider's insert, update or delete.
     * Those methods take their database from the same openHelper on the same thread, so their
     * writes join this transaction. If any operation throws, setTransactionSuccessful is skipped
     * and endTransaction in the finally block rolls the whole batch back.
     */
    @Override
    public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        if (openHelper == null) {
            throw new UnsupportedOperationException("Database not ready");
        }

        if (logger != null) logger.trace("[SoftphoneDbProvider.ContentProviderResult[] applyBatch]");

        final SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        ContentProviderResult[] results;
        try {
            int size = operations.size();
            results = new ContentProviderResult[size];
            for (int i = 0; i < size; i++) {

                if (logger != null) logger.d("[operation:" + logger.mask(operations.get(i).toString())  + "]", null);
                // results is passed in together with index i so an operation can use
                // back-references to earlier results. For example, operation 1 can take the row
                // URI returned by operation 0 as one of its values. Slots after i are still null
                // at this point.
                results[i] = operations.get(i).apply(this, results, i);
                if (logger != null) logger.d("[result:" + logger.mask(results[i].toString())  + "]", null);

            }
            // Reached only after the loop finishes; an exception from any apply call skips this
            // line, so nothing from a failed batch is committed.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return results;
    }

    /**
     * Calls ContentResolver.notifyChange with no observer to skip and no network sync request.
     * Before the provider has a context, getContext returns null and the notification is dropped.
     */
    public final void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri,null,false);
        }
    }

    /**
     * Resolves the URI to a table and selection, appends the caller's selection, then deletes.
     * Code 246 goes to buildJoinSelection to get its subquery template, and every other code uses
     * buildTableSelection. As a result, delete on a join view code such as 227 throws
     * UnsupportedOperationException from that method's default branch. Observers are notified only
     * when at least one row was removed.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        if (openHelper == null) {
            throw new UnsupportedOperationException("Database not ready");
        }

        if (logger != null) logger.d("delete(uri=" + uri + ")", null);

        final SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        // An unknown URI yields NO_MATCH here, and buildTableSelection throws on it.
        int match = URI_MATCHER.match(uri);
        SelectionBuilder builder;
        if (match != 246) {
            builder = buildTableSelection(uri, match);
        } else {
            builder = buildJoinSelection(uri, match);
        }

        // For item URIs the builder already holds an id clause with its bound argument, and the
        // caller's clause and arguments are added alongside it here.
        builder.addSelection(selection, selectionArgs);
        String table = builder.table;

        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }

        int rowsAffected;

        // When the builder carries a non-empty projectionColumns array, each entry is used as a
        // table name. The same selection is deleted from each of those tables and the counts are
        // summed; 3 rows from one table and 2 from another return 5. Otherwise only builder.table
        // is used.
        String[] deleteTables = builder.projectionColumns;
        if (deleteTables != null && deleteTables.length > 0) {
            rowsAffected = 0;
            for (String localTable : deleteTables) {
                rowsAffected += db.delete(localTable, builder.getSelection(), builder.getSelectionArgs());
            }
        } else {
            rowsAffected = db.delete(table, builder.getSelection(), builder.getSelectionArgs());
        }

        // A delete that removes nothing sends no notification, so observers of uri do not
        // re-query.
        if (rowsAffected > 0) {
            notifyChange(uri);
        }

        return rowsAffected;
    }

    /**
     * Returns one MIME type per code: collection codes give vnd.android.cursor.dir types and item
     * codes give vnd.android.cursor.item types. Codes without a case here, such as all_tables, the
     * join views and the reaction increment and decrement paths, throw
     * UnsupportedOperationException instead of returning null.
     */
    @Override
    public final String getType(Uri uri) {
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case 200:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.calls";
            case 201:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.calls";
            case 207:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.voicemails";
            case 208:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.voicemails";
            case 216:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.chats";
            case 217:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.chats/*";
            case 218:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.messages";
            case 219:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.messages/*";
            case 220:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.message_status";
            case 221:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.message_status/*";
            case 222:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.chat_participants";
            case 223:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.chat_participants/*";
            case 224:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.chat_chunks";
            case 225:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.chat_chunks/*";
            case 232:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.chat_settings_change";
            case 233:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.chat_settings_change/*";
            case 242:
                return"vnd.android.cursor.dir/vnd.serverdata.ringscape.chat_attachments";
            case 243:
                return"vnd.android.cursor.item/vnd.serverdata.ringscape.chat_attachments";
            case 244:
                return"vnd.android.cursor.dir/vnd.serverdata.ringscape.attachments_local_storage";
            case 245:
                return"vnd.android.cursor.item/vnd.serverdata.ringscape.attachments_local_storage";
            case 247:
                return"vnd.android.cursor.dir/vnd.serverdata.ringscape.chat_boundaries";
            case 248:
                return"vnd.android.cursor.item/vnd.serverdata.ringscape.chat_boundaries/*";
            case 250:
                return"vnd.android.cursor.dir/vnd.serverdata.ringscape.chat_settings";
            case 251:
                return"vnd.android.cursor.item/vnd.serverdata.ringscape.chat_settings/*";
            case 254:
                return"vnd.android.cursor.dir/vnd.serverdata.ringscape.message_replies";
            case 255:
                return"vnd.android.cursor.item/vnd.serverdata.ringscape.message_replies";
            case 256:
                return"vnd.android.cursor.dir/vnd.serverdata.ringscape.reactions";
            case 257:
                return"vnd.android.cursor.item/vnd.serverdata.ringscape.reactions/*";
            case 260:
                return"vnd.android.cursor.dir/vnd.serverdata.ringscape.reaction_authors";
            case 261:
                return"vnd.android.cursor.item/vnd.serverdata.ringscape.reaction_author/*";
            case 262:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.company_sms_groups";
            case 263:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.company_sms_groups/*";
            case 264:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.company_sms_group_chats";
            case 265:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.company_sms_group_chats/*";
            case 268:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.message_draft";
            case 269:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.message_draft/*";
            case 266:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.company_sms_group_member";
            case 267:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.company_sms_group_member/*";
            case 270:
                return "vnd.android.cursor.dir/vnd.serverdata.ringscape.outgoing_attachment";
            case 271:
                return "vnd.android.cursor.item/vnd.serverdata.ringscape.outgoing_attachment/*";
            default: {
                throw new UnsupportedOperationException(
                        "Unknown uri:" + uri);
            }
        }
    }

    /**
     * Accepts only collection codes; item URIs and join views reach the default branch and throw.
     * Each case inserts into one table, notifies observers of the request URI and returns a URI
     * for the new row. The notification is sent right after the insert without checking the
     * returned id.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (openHelper == null) {
            throw new UnsupportedOperationException("Database not ready");
        }

        // Null values are rejected up front, so the logging below and the insert calls never
        // receive null.
        if (values == null) {
            throw new UnsupportedOperationException("values is null");
        }

        if (logger != null) logger.d("insert(uri=" + uri + ", values=" + logger.mask(values.toString())  + ")", null);

        final SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        long id;
        Uri resultUri;
        switch (match) {
            case 200:
                // For calls, the returned URI is built from the call_id entry in values rather
                // than from the database row id. This matches the call_id column that
                // buildTableSelection uses as the key for call item URIs.
                db.insert("calls", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                resultUri = SoftphoneContract.Calls.uri;
                return Uri.withAppendedPath(resultUri, values.getAsString("call_id"));
            case 207:
                db.insert("voicemails", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                resultUri = SoftphoneContract.Voicemails.uri;
                // Voicemails likewise build the returned URI from the _id entry supplied in
                // values.
                return Uri.withAppendedPath(resultUri, values.getAsString("_id"));
            case 216:
                // From here on, each table returns ContentUris.withAppendedId with the row id that
                // db.insert returned, so these item URIs carry the SQLite row id.
                id = db.insert("chats", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.Chats.uri, id);
            case 218:
                id = db.insert("messages", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.Messages.uri, id);
            case 220:
                id = db.insert("message_statuses", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.MessageStatus.uri, id);
            case 222:
                id = db.insert("chat_participants", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatParticipants.uri, id);
            case 224:
                id = db.insert("chat_chunks", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatChunks.uri, id);
            case 232:
                id = db.insert("chat_settings_change2", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatSettingsChange.uri, id);
            case 242:
                id = db.insert("chat_attachments", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatAttachments.uri, id);
            case 244:
                id = db.insert("attachments_local_storage", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.AttachmentsLocalStorage.uri, id);
            case 247:
                id = db.insert("chat_boundaries", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatBoundaries.uri, id);
            case 250:
                id = db.insert("chat_settings", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatSettings.uri, id);
            case 254:
                id = db.insert("message_replies", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.MessageReplies.uri, id);
            case 256:
                id = db.insert("reactions", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.Reactions.uri, id);
            case 260:
                id = db.insert("reaction_authors", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ReactionAuthors.uri, id);
            case 262:
                // company_sms_groups is the only table inserted with CONFLICT_REPLACE. A row that
                // clashes on a unique or primary key replaces the existing row instead of failing.
                // Every other table here uses CONFLICT_NONE.
                id = db.insert("company_sms_groups", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.CompanySmsGroup.uri, id);
            case 264:
                id = db.insert("company_sms_group_chats", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.CompanySmsGroupChats.uri, id);
            case 266:
                id = db.insert("company_sms_group_members", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.CompanySmsGroupMembers.uri, id);
            case 268:
                id = db.insert("message_drafts", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.MessageDrafts.uri, id);
            case 270:
                id = db.insert("outgoing_attachments", SQLiteDatabase.CONFLICT_NONE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.OutgoingAttachments.uri, id);
            default: {
                throw new UnsupportedOperationException("Unknown insert uri: " + uri);
            }
        }
    }

    /**
     * Takes the open helper from the app-wide AppDatabase instance and a logger for the database
     * source level. Both are stored in the shared fields that the data methods check. Returns true
     * unconditionally, so the provider is reported as loaded whatever those calls produce.
     */
    @Override
    public final boolean onCreate() {
        Context ctx = getContext();
        openHelper = AppDatabase.Companion.getInstance(ctx).getOpenHelper();
        logger = LoggerFactory.INSTANCE.getLogger(ctx, AppSoftwareLevel.DataSource.Database.INSTANCE, AppFeature.Common.INSTANCE);
        return true;
    }

    /**
     * The switch has no cases, so every URI, known or not, ends in UnsupportedOperationException,
     * and no file is ever opened.
     */
    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) {

        switch (URI_MATCHER.match(uri)) {
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    /**
     * Builds selections for the multi-table view codes. Most cases list several tables in
     * setTable, which form an implicit cross join that the added equality clauses narrow to
     * matching rows. They also call mapQualifiedColumn for shared names such as _id, and query
     * later uses the builder's projectionMap to rewrite those names. Codes not handled here fall
     * through to buildTableSelection, so a single-table code passed in still resolves.
     */
    public static SelectionBuilder buildJoinSelection(Uri uri, int match) {
        SelectionBuilder builder = new SelectionBuilder();

        switch (match) {
            case 227: {
                builder.setTable("chats", "chat_participants");
                // Without this clause, every chat would pair with every participant row of every
                // chat.
                builder.addSelection("chat_participants.chat_id = chats._id");
                builder.mapQualifiedColumn("_id", "chats");
                builder.mapQualifiedColumn("name", "chats");
                return builder;
            }
            case 226: {
                builder.setTable("chats", "messages", "chat_participants");
                // Only chats whose last_msg_type column is 0 appear in this view. The other two
                // clauses link each chat to its last message and that message to its sender.
                builder.addSelection("last_msg_type=0");
                builder.addSelection("chats.last_msg_id = messages._id");
                builder.addSelection("messages.sender_id = chat_participants._id");
                builder.mapQualifiedColumn("_id", "chats");
                builder.mapQualifiedColumn("name", "chats");
                return builder;
            }
            case 273: {
                // The LEFT OUTER JOIN keeps chats that have no chat_settings row with setting_id =
                // 1, giving them null settings columns. Code 252 differs: it joins through the
                // WHERE clause, so such chats are dropped.
                builder.setTable("(chats as a LEFT OUTER JOIN chat_settings ON a._id = chat_settings.chat_id AND chat_settings.setting_id = 1)");
                return builder;
            }
            case 229: {
                // Messages are left-joined to their attachments, the attachments' local files, any
                // reply record, and a second alias of attachments_local_storage for the reply's
                // attachment. A message lacking any of these still appears. Chats and senders come
                // in through the WHERE clauses below, and those must match for a row to appear.
                builder.setTable("(messages as a LEFT OUTER JOIN chat_attachments ON a.server_message_id = chat_attachments.server_message_id LEFT OUTER JOIN attachments_local_storage ON chat_attachments.attachment_slot_url = attachments_local_storage.attachment_slot LEFT OUTER JOIN message_replies ON a.server_message_id = message_replies.server_message_id LEFT OUTER JOIN attachments_local_storage AS reply_attachment_local_storage ON message_replies.reply_attachment_slot_url = reply_attachment_local_storage.attachment_slot)",
                        "chats", "chat_participants");
                builder.addSelection("a.sender_id = chat_participants._id");
                builder.addSelection("a.chat_id = chats._id");
                builder.mapQualifiedColumn("_id", "a");
                builder.mapQualifiedColumn("server_message_id", "a");
                builder.mapQualifiedColumn("attachment_slot_url", "chat_attachments");
                builder.mapQualifiedColumn("local_path", "attachments_local_storage");
                // The reply's local storage columns are exposed under separate names so they do
                // not collide with the same columns from the first attachments_local_storage join.
                builder.mapAliasedColumn("reply_attachment_local_storage_local_path", "local_path");
                builder.mapAliasedColumn("reply_attachment_local_storage_slot_url", "attachment_slot");
                return builder;
            }
            case 272: {
                // Uses the same chat and sender join as code 229, but without the attachment and
                // reply tables.
                builder.setTable("(messages as a)", "chats", "chat_participants");
                builder.addSelection("a.sender_id = chat_participants._id");
                builder.addSelection("a.chat_id = chats._id");
                builder.mapQualifiedColumn("_id", "a");
                builder.mapQualifiedColumn("server_message_id", "a");
                return builder;
            }
            case 241: {
                builder.setTable("messages", "message_statuses");
                // Messages and statuses are joined on server_message_id, not on the local _id.
                builder.addSelection("messages.server_message_id = message_statuses.server_message_id");
                builder.mapQualifiedColumn("_id", "messages");
                builder.mapQualifiedColumn("chat_id", "messages");
                builder.mapQualifiedColumn("server_message_id", "messages");
                return builder;
            }
            case 230: {
                builder.setTable("chat_chunks", "chats");
                builder.addSelection("chat_chunks.chat_id = chats._id");
                builder.mapQualifiedColumn("_id", "chat_chunks");
                return builder;
            }
            case 231: {
                builder.setTable("message_statuses", "chats");
                builder.addSelection("message_statuses.chat_id = chats._id");
                builder.mapQualifiedColumn("_id", "message_statuses");
                return builder;
            }
            case 234: {
                // The alias a lets the clauses and the _id mapping refer to chat_settings_change2
                // rows. Both the sender and the chat must exist for a row to appear.
                builder.setTable("chat_settings_change2 as a", "chats", "chat_participants");
                builder.addSelection("a.sender_id = chat_participants._id");
                builder.addSelection("a.chat_id = chats._id");
                builder.mapQualifiedColumn("_id", "a");
                return builder;
            }
            case 235: {
                // Same as code 234 without the participant table, so rows are kept even when no
                // sender participant matches.
                builder.setTable("chat_settings_change2 as a", "chats");
                builder.addSelection("a.chat_id = chats._id");
                builder.mapQualifiedColumn("_id", "a");
                return builder;
            }
            // Reached only from delete. It sets chat_attachments as the table and a
            // selectionTemplate containing a subquery on messages, so attachments are removed
            // through a condition on their messages. How the caller's selection is combined with
            // the template is decided inside SelectionBuilder. query never sends code 246 here.
            case 246: {
                builder.table = "chat_attachments";
                builder.selectionTemplate = "server_message_id IN (SELECT server_message_id FROM messages WHERE ?)";
                return builder;
            }
            case 253: {
                builder.setTable("chat_settings", "chats");
                builder.addSelection("chat_settings.chat_id = chats._id");
                builder.mapQualifiedColumn("_id", "chat_settings");
                return builder;
            }
            case 249: {
                builder.setTable("chat_boundaries", "chats");
                builder.addSelection("chat_boundaries.chat_id = chats._id");
                builder.mapQualifiedColumn("_id", "chat_boundaries");
                return builder;
            }
            case 252: {
                // Joins through the WHERE clause, so chats with no chat_settings row are left out
                // and each chat appears once per settings row. No column is mapped, so ambiguous
                // columns in a projection or selection reach SQLite as written.
                builder.setTable("chats as a", "chat_settings as b");
                builder.addSelection("a._id = b.chat_id");
                return builder;
            }
            default: {
                return buildTableSelection(uri, match);
            }
        }
    }

    /**
     * Maps each single-table code to a table name. For item codes it also adds an equality clause
     * on the key column, with the URI segment as a bound argument, so the segment never becomes
     * part of the SQL text. Join codes and unknown codes throw, which is why update and delete
     * reject them.
     */
    public static SelectionBuilder buildTableSelection(Uri uri, int match) {
        SelectionBuilder builder = new SelectionBuilder();
        String path;
        switch (match) {
            case 199:
                // all_tables sets every name in SoftphoneDb.Tables.tableNames at once instead of a
                // single table.
                builder.setTable(SoftphoneDb.Tables.tableNames);
                return builder;
            case 244:
                builder.table = "attachments_local_storage";
                return builder;
            case 245:
                // Item URIs bind the segment returned by getSecondPathSegment as the ? argument. A
                // segment of 5 gives the clause _id=? with the argument "5".
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "attachments_local_storage";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 200:
                builder.table = "calls";
                return builder;
            case 201:
                // Calls are keyed by call_id rather than _id, matching the call_id value that
                // insert uses to build the returned URI.
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "calls";
                builder.addSelection("call_id=?", new String[]{path});
                return builder;
            case 207:
                builder.table = "voicemails";
                return builder;
            case 208:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "voicemails";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 216:
                builder.table = "chats";
                return builder;
            case 217:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "chats";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 218:
                builder.table = "messages";
                return builder;
            case 219:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "messages";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 220:
                builder.table = "message_statuses";
                return builder;
            case 221:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "message_statuses";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 222:
                builder.table = "chat_participants";
                return builder;
            case 223:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "chat_participants";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 224:
                builder.table = "chat_chunks";
                return builder;
            case 225:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "chat_chunks";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 242:
                builder.table = "chat_attachments";
                return builder;
            case 243:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "chat_attachments";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 247:
                builder.table = "chat_boundaries";
                return builder;
            case 248:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "chat_boundaries";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 250:
                builder.table = "chat_settings";
                return builder;
            case 251:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "chat_settings";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 232:
                builder.table = "chat_settings_change2";
                return builder;
            case 233:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "chat_settings_change2";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 254:
                builder.table = "message_replies";
                return builder;
            case 255:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "message_replies";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 256:
                builder.table = "reactions";
                return builder;
            case 257:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "reactions";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 260:
                builder.table = "reaction_authors";
                return builder;
            case 261:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "reaction_authors";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 262:
                builder.table = "company_sms_groups";
                return builder;
            case 263:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "company_sms_groups";
                // Company SMS groups are looked up by the id column, not _id.
                builder.addSelection("id=?", new String[]{path});
                return builder;
            case 264:
                builder.table = "company_sms_group_chats";
                return builder;
            case 265:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "company_sms_group_chats";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 266:
                builder.table = "company_sms_group_members";
                return builder;
            case 267:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "company_sms_group_members";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 268:
                builder.table = "message_drafts";
                return builder;
            case 269:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "message_drafts";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            case 270:
                builder.table = "outgoing_attachments";
                return builder;
            case 271:
                path = SoftphoneContract.BaseTable.getSecondPathSegment(uri);
                builder.table = "outgoing_attachments";
                builder.addSelection("_id=?", new String[]{path});
                return builder;
            default: {
                throw new UnsupportedOperationException("Unknown uri for " + match + ": " + uri);
            }
        }
    }

    /**
     * Chooses the join builder or the table builder by code, then assembles a SELECT from the
     * builder's table, the caller's projection and selection, and the URI query parameters
     * distinct, limit and offset. Codes not listed in the switch go to buildTableSelection, so an
     * unknown code or the delete-only code 246 throws there. The cursor's notification URI is the
     * request URI, so a later notifyChange on that same URI from a write tells its observers that
     * the data changed.
     */
    @Override
    public final Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {

        SupportSQLiteOpenHelper openHelper = this.openHelper;

        if (openHelper == null) {
            throw new UnsupportedOperationException("Database not ready");
        }

        Cursor cursor;
        // Reads use getReadableDatabase, while the write methods use getWritableDatabase.
        SupportSQLiteDatabase db = openHelper.getReadableDatabase();
        final int match = URI_MATCHER.match(uri);

        if (logger != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("uri=").append(uri).append(", match=").append(match);
            builder.append(", proj=").append(Arrays.toString(projection));
            builder.append(", selection=").append(selection);
            builder.append(", args=").append(Arrays.toString(selectionArgs));
            builder.append(")");
            logger.d(builder.toString(), null);
        }

        SelectionBuilder builder;
        // This list must match the join cases in buildJoinSelection. A join code missing here
        // would go to buildTableSelection and throw.
        switch (match) {
            case 226:
            case 227:
            case 229:
            case 230:
            case 231:
            case 234:
            case 235:
            case 241:
            case 249:
            case 252:
            case 253:
            case 272:
            case 273: {
                builder = buildJoinSelection(uri, match);
                break;
            }
            default:
                builder = buildTableSelection(uri, match);
        }

        // Apply special rules for incoming URIs
        boolean distinct = !TextUtil.isEmpty(uri.getQueryParameter("distinct"));
        // Any non-empty distinct parameter turns DISTINCT on, including a value such as "false".
        // limit and offset are taken from the URI query string as given.
        String limit = uri.getQueryParameter("limit");
        String offset = uri.getQueryParameter("offset");

        // Produces SQLite's "offset,limit" form. limit=20 with offset=40 gives "40,20", and
        // limit=20 alone gives "20". An offset without a limit is ignored, giving "", which
        // buildQueryString treats as no LIMIT clause.
        String limitOffset = !TextUtil.isEmpty(limit) ?
                ((!TextUtil.isEmpty(offset) ? offset + "," : "") + limit)
                : "";

        // Filter by selection if passed.
        builder.addSelection(selection, selectionArgs);

        // This check comes after the builder work, so a builder that never set a table fails here
        // before any SQL runs.
        if (builder.table == null) {
            throw new IllegalStateException("Table not specified");
        }

        // Mapped names overwrite entries of the caller's projection array in place, so the caller
        // sees the rewritten names in its own array after the call. Names without a mapping are
        // kept as given.
        HashMap<String, String> projectionMap = builder.projectionMap;
        if (projection != null) {
            for (int i = 0; i < projection.length; i++) {
                String mapped = projectionMap.get(projection[i]);
                if (mapped != null) {
                    projection[i] = mapped;
                }
            }
        }

        String table = builder.table;
        String mappedSelection = builder.getSelection();
        // Replace the first occurrence of each mapped column in the selection when it stands as a whole name.
        if (!projectionMap.isEmpty()) {
            // An occurrence counts as a whole name when the character before it is not a letter,
            // '.' or '_' and the character after it is not a letter or '_'. The start and end of
            // the string count as spaces. With key _id and selection "chats._id=? AND _id>?", the
            // first hit follows '.', so the search moves on. The second _id is replaced, and the
            // loop then stops for that key.
            StringBuilder selectionText = new StringBuilder(mappedSelection);
            for (Map.Entry<String, String> entry : projectionMap.entrySet()) {
                int start = selectionText.indexOf(entry.getKey());
                while (start >= 0) {
                    int end = entry.getKey().length() + start;
                    char before = ' ';
                    char after;
                    if (end < selectionText.length()) {
                        after = selectionText.charAt(end);
                    } else {
                        after = ' ';
                    }
                    if (start - 1 >= 0) {
                        before = selectionText.charAt(start - 1);
                    }
                    if (!Character.isAlphabetic(before) && before != '.' && before != '_'
                            && !Character.isAlphabetic(after) && after != '_') {
                        selectionText.replace(start, end, entry.getValue());
                        break;
                    }
                    // The search resumes at end rather than start + 1, so overlapping hits inside
                    // the rejected match are skipped.
                    start = selectionText.indexOf(entry.getKey(), end);
                }
            }
            mappedSelection = selectionText.toString();
        }

        // groupBy and having are always null and sortOrder passes through unchanged. The builder's
        // selection args, including ids bound from item URIs, fill the placeholders in the final
        // query.
        String query = SQLiteQueryBuilder.buildQueryString(
                distinct, table, projection, mappedSelection,
                null, null, sortOrder, limitOffset);
        cursor = db.query(query, builder.getSelectionArgs());
        Context context = getContext();
        if (context != null) {
            // Without a context, the cursor is returned with no notification URI and is not told
            // about later changes.
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * Codes 259 and 258 run fixed reaction SQL built from values instead of the generic path.
     * Every other code resolves through buildTableSelection, so item URIs restrict the update to
     * one key and join codes throw. Observers of the request URI are notified when the count is
     * positive, which for the two reaction codes is always.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (openHelper == null) {
            throw new UnsupportedOperationException("Database not ready");
        }

        if (values == null) {
            throw new UnsupportedOperationException("values is null");
        }

        if (logger != null) logger.d("update(uri=" + logger.mask(uri.toString()) + ", values=" + logger.mask(values.toString()) + ")", null);

        final String table;
        final int rowsAffected;
        final SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        int match = URI_MATCHER.match(uri);
        SelectionBuilder builder;
        switch (match) {
            case 259: {
                // values must carry message_id, reaction_id, author and is_current_user_reacted.
                // They are read without checks and bound by position: three in the update and
                // three in the delete.
                String messageId = values.getAsString("message_id");
                String reactionId = values.getAsString("reaction_id");
                String author = values.getAsString("author");
                Integer isReactedValue = values.getAsInteger("is_current_user_reacted");
                // On the matching reaction row, counter drops by one but not below 0, and
                // is_current_user_reacted drops by the given value, also floored at 0.
                // reaction_order resets to 0 only when counter was 1 before this statement,
                // because SQLite evaluates every SET expression on the old row values. For
                // example, counter 1 with order 4 becomes counter 0 with order 0, while counter 3
                // becomes 2 and keeps order 4.
                db.execSQL("UPDATE reactions SET reaction_order = (CASE counter  WHEN 1 THEN 0  ELSE reaction_order END), counter = MAX(counter - 1, 0), is_current_user_reacted = MAX(is_current_user_reacted - ?, 0) WHERE message_id=? AND reaction_id=?",
                        DbUtils.argsToStringArray(
                                isReactedValue, messageId, reactionId
                        )
                );
                // The author's row is removed whether or not the reactions row existed or changed.
                db.execSQL("DELETE FROM reaction_authors  WHERE     message_id=? AND     reaction_id=? AND     author=?",
                        DbUtils.argsToStringArray(messageId, reactionId, author)
                );
                //do trick --> all next is just return affected rows=1
                rowsAffected = 1;
                break;
            }
            case 258: {
                // Reads the same four keys as the decrement case. The thirteen arguments below are
                // positional, so every message_id, reaction_id and author placeholder in the
                // subqueries must line up with that list.
                String messageId = values.getAsString("message_id");
                String reactionId = values.getAsString("reaction_id");
                String author = values.getAsString("author");
                Integer isReactedValue = values.getAsInteger("is_current_user_reacted");
                // Writes one reactions row for the message and reaction. is_current_user_reacted
                // becomes the stored value (0 if none) bitwise-ORed with the given value. counter
                // becomes the stored count (0 if none) plus 1, or plus 0 when this author already
                // has a reaction_authors row. reaction_order keeps a stored non-zero order;
                // otherwise it takes the message's highest order plus 1, or 1 if the message has
                // none. A new reaction on a message with orders 1 and 2 gets order 3 and counter
                // 1.
                db.execSQL("INSERT OR REPLACE INTO reactions(message_id, reaction_id, is_current_user_reacted, counter, reaction_order)VALUES(  ?,   ?,   COALESCE(    (      SELECT is_current_user_reacted FROM reactions      WHERE message_id=? AND reaction_id=?    ),    0  ) | ?,   COALESCE(    (      SELECT counter FROM reactions      WHERE message_id=? AND reaction_id=?    ),     0  ) + COALESCE(    (      SELECT 0 FROM reaction_authors      WHERE         message_id=? AND         reaction_id=? AND         author=?    ),    1  ),  COALESCE(    (      SELECT         CASE reaction_order          WHEN 0 THEN NULL           ELSE reaction_order        END       FROM reactions      WHERE message_id=? AND reaction_id=?    ),     (      COALESCE(        (          SELECT MAX(reaction_order) FROM reactions          WHERE message_id=?        ),        0      ) + 1    )  ))",
                        DbUtils.argsToStringArray(messageId, reactionId, messageId, reactionId, isReactedValue,
                                messageId, reactionId, messageId, reactionId, author, messageId, reactionId, messageId)
                );
                // Must run after the reactions statement, which checks reaction_authors to decide
                // whether to add 1 to counter. If this insert ran first, a new author would look
                // existing and counter would stay unchanged. author_order keeps a stored non-zero
                // order; otherwise it takes the highest order for this message and reaction plus
                // 1.
                db.execSQL("INSERT OR REPLACE INTO reaction_authors(message_id, reaction_id, author, author_order)VALUES(  ?,   ?,   ?,   COALESCE(    (      SELECT         CASE author_order          WHEN 0 THEN NULL           ELSE author_order        END       FROM reaction_authors      WHERE         message_id=? AND         reaction_id=? AND         author=?    ),     (      COALESCE(        (          SELECT MAX(author_order) FROM reaction_authors          WHERE             message_id=? AND            reaction_id=?        ),        0      ) + 1    )  ))",
                        DbUtils.argsToStringArray(messageId, reactionId, author, messageId, reactionId, author, messageId, reactionId)
                );
                //do trick --> all next is just return affected rows=1
                rowsAffected = 1;
                break;
            }
            default: {
                // Generic path: the caller's clause is added to any id clause from an item URI
                // before the update runs.
                builder = buildTableSelection(uri, match);
                builder.addSelection(selection, selectionArgs);
                table = builder.table;
                if (table == null) {
                    throw new IllegalStateException("Table not specified");
                }
                // Returns the number of rows changed; an item URI whose key matches no row returns
                // 0 and sends no notification.
                rowsAffected = db.update(table, SQLiteDatabase.CONFLICT_NONE, values, builder.getSelection(), builder.getSelectionArgs());
            }
        }
        // For codes 258 and 259, the notification goes to the reaction_increment or
        // reaction_decrement URI that was called, not to the reactions or reaction_authors URIs.
        if (rowsAffected > 0) {
            notifyChange(uri);
        }
        return rowsAffected;
    }
}
