/*
 * Runs as a Callable whose mode picks one of three content-provider jobs on the message manager's
 * ContentResolver. Mode 0 deletes a status row and its message, then refreshes the chat's last
 * message. Mode 1 reads reaction authors as a list. Any other mode loads the newest matching
 * outgoing-attachment row as an UploadFileRecordEntry. The two string fields mean different things
 * in each mode.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry;
import net.evvotec.sip.data.model.messaging.exceptions.DataNotFoundException;
import net.evvotec.sip.data.model.messaging.mapper.DbChatEntriesCursorMapper;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class MessageQueryCallable implements Callable {
    public final int mode;
    public final DataManagerMessages dataManager;
    /**
     * Holds the server message id in mode 0, the message id in mode 1, and the chat JID otherwise.
     */
    public final String firstValue;
    /**
     * Holds the chat JID passed to updateLastMessage in mode 0, the reaction id in mode 1, and the
     * original URI otherwise.
     */
    public final String secondValue;

    public MessageQueryCallable(DataManagerMessages dataManagerMessages, String first, String second, int mode) {
        this.mode = mode;
        this.dataManager = dataManagerMessages;
        this.firstValue = first;
        this.secondValue = second;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws DataNotFoundException {
        String second = this.secondValue;
        String first = this.firstValue;
        DataManagerMessages dataManagerMessages = this.dataManager;
        switch (this.mode) {
            case 0: {
                // Removes the failed status entry and, if one existed, the message itself
                String[] args = DbUtils.argsToStringArray(1, first);
                ContentResolver contentResolver = dataManagerMessages.contentResolver;
                int deleted = contentResolver.delete(SoftphoneContract.MessageStatus.uri, "message_status=? AND server_message_id=?", args);
                // The message is removed only if at least one status row was deleted. For example,
                // 1 status row and 1 message deleted returns 1, while no status row returns 0 and
                // leaves messages untouched.
                int result = deleted > 0
                        ? contentResolver.delete(SoftphoneContract.Messages.uri, "server_message_id=?", new String[]{first}) : deleted;
                // Runs even when nothing was deleted. The int result is boxed as an Integer.
                dataManagerMessages.updateLastMessage(second);
                return result;
            }
            case 1: {
                List list;
                // try-with-resources skips close for a null resource, so a null cursor from the
                // provider needs no extra guard before the check below.
                try (Cursor cursor = dataManagerMessages.contentResolver.query(SoftphoneContract.ReactionAuthors.uri, new String[]{"message_id", "reaction_id", "author", "author_order"}, "message_id = ? AND reaction_id = ?", DbUtils.argsToStringArray(first, second), null)) {
                    if (cursor != null) {
                        list = DbChatEntriesCursorMapper.getReactionAuthors(cursor);
                    } else {
                        // A null cursor yields an empty list instead of an error.
                        list = Collections.emptyList();
                    }
                }
                return list;
            }
            default: {
                String chatJid = first;
                // Sorting by _id DESC makes the first row the one with the highest id among
                // matches for this chat and URI. Only that row is read.
                Cursor cursor = dataManagerMessages.contentResolver.query(SoftphoneContract.OutgoingAttachments.uri, new String[]{"original_uri", "local_path", "file_name", "file_size", "mime_type", "file_width", "file_height", "download_url", "upload_url", "headers", "error", "load_state", "load_progress", "_id"}, "chat_jid=? AND original_uri=?", DbUtils.argsToStringArray(chatJid, second), "_id DESC");
                UploadFileRecordEntry uploadFileRecordEntry;
                try {
                    // A missing cursor or an empty result raises DataNotFoundException. The catch
                    // below closes the cursor on that path as well.
                    if (cursor == null || !cursor.moveToFirst()) {
                        throw new DataNotFoundException("There is no such attachment for this chat");
                    }
                    String originalUriValue = DbUtils.getString(cursor, "original_uri");
                    // Only original_uri and file_name fall back to an empty string. The other text
                    // columns stay null, file_size and the two load columns default to 0, and the
                    // getInteger columns may be null.
                    String originalUri = originalUriValue == null ? "" : originalUriValue;
                    String fileNameValue = DbUtils.getString(cursor, "file_name");
                    String fileName = fileNameValue == null ? "" : fileNameValue;
                    long fileSize = DbUtils.getLong(cursor, "file_size", 0L);
                    String mimeType = DbUtils.getString(cursor, "mime_type");
                    Integer width = DbUtils.getInteger(cursor, "file_width");
                    Integer height = DbUtils.getInteger(cursor, "file_height");
                    String downloadUrl = DbUtils.getString(cursor, "download_url");
                    String uploadUrl = DbUtils.getString(cursor, "upload_url");
                    uploadFileRecordEntry = new UploadFileRecordEntry(chatJid, originalUri, DbUtils.getString(cursor, "local_path"), fileName, fileSize, mimeType, width, height, downloadUrl, uploadUrl, DbUtils.getString(cursor, "headers"), DbUtils.getInteger(cursor, "error"), DbUtils.getInt(cursor, "load_state", 0), DbUtils.getInt(cursor, "load_progress", 0), DbUtils.getInteger(cursor, "_id"));
                } catch (Throwable e) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                    throw e;
                }
                // Success path: the cursor is closed only after the entry has been fully built
                // from it.
                cursor.close();
                return uploadFileRecordEntry;
            }
        }
    }
}
