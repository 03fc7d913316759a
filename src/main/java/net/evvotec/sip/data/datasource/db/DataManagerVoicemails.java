/*
 * Stores and reads the locally cached voicemail list through the content provider at
 * SoftphoneContract.Voicemails.uri. Bulk writes (deleting by id, marking read by id, saving a
 * list) queue ContentProviderOperations in a BatchOperation and flush them in chunks. Other
 * updates and deletes call the ContentResolver directly. Reads are returned as Singles built from
 * callables, so no query runs until subscription. fromCursor turns one cursor row into a
 * VoicemailDbEntity. saveVoicemails reads the stored transcriptions before writing, so a refresh
 * that lacks transcriptions keeps the local text.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;

import app.dispatch.TaskDispatcher;
import net.evvotec.sip.data.model.voicemail.VoicemailDbEntity;
import net.evvotec.sip.di.application.user.UserScope;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.DbUtils;
import net.evvotec.sipdata.utils.db.QueryParams;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@UserScope
public class DataManagerVoicemails implements IDataManagerVoicemails {
    public final Context context;
    /**
     * Tagged with the database source level and the voicemail feature, so every log line from this
     * class carries both.
     */
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.DataSource.Database.INSTANCE, AppFeature.User.Calls.VoiceMail.INSTANCE);

    public DataManagerVoicemails(Context context) {
        this.context = context;
    }

    @Override // net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
    public final void clearVoicemailCache() {
        // A null selection deletes every cached voicemail row.
        this.context.getContentResolver().delete(SoftphoneContract.Voicemails.uri, null, null);
    }

    @Override // net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
    public final void deleteVoicemails(int[] ids) {
        AppFeature.User.Calls.VoiceMail voiceMail = AppFeature.User.Calls.VoiceMail.INSTANCE;
        this.logger.i("[DataManagerVoicemails.deleteVoicemails]", voiceMail);
        ContentResolver contentResolver = this.context.getContentResolver();
        // One batch is shared by the whole loop. The size check below bounds how many deletes pile
        // up before executeBatch runs.
        BatchOperation batchOperation = new BatchOperation(contentResolver, "net.serverdata.ringscape.db");
        for (int id : ids) {
            ContentProviderOperation.Builder newDelete = ContentProviderOperation.newDelete(SoftphoneContract.Voicemails.uri);
            newDelete.withSelection("_id=?", new String[]{String.valueOf(id)});
            batchOperation.add(newDelete.build());
            // A flush runs once 50 or more operations are queued, checked after each add.
            if (batchOperation.operations.size() >= 50) {
                batchOperation.executeBatch();
            }
        }
        // Sends whatever the loop queued after its last flush, including everything when fewer
        // than 50 ids were given.
        batchOperation.executeBatch();
    }

    @Override // net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
    public final SingleObserveOn getVoicemail(long id) {
        // SingleFromCallable defers the query in DbQueryCallable (code 1, with this id) until
        // subscription. The result of ioToMainSingle is cast to SingleObserveOn to match the
        // declared return type.
        return (SingleObserveOn) RxExtensions.ioToMainSingle(new SingleFromCallable(new DbQueryCallable(this, 1, id)));
    }

    @Override // net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
    public final SingleObserveOn getVoicemails() {
        // As with getVoicemail, the load is deferred until subscription; here the callable is a
        // TaskDispatcher with code 7.
        return (SingleObserveOn) RxExtensions.ioToMainSingle(new SingleFromCallable(new TaskDispatcher(this, 7)));
    }

    @Override // net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
    public final void saveVoicemails(VoicemailDbEntity[] entities, boolean clearExisting) {
        Context context = this.context;
        AppFeature.User.Calls.VoiceMail voiceMail = AppFeature.User.Calls.VoiceMail.INSTANCE;
        this.logger.i("[DataManagerVoicemails.saveVoicemails]", voiceMail);
        Cursor cursor = null;
        // Maps _id to the stored transcription, limited to rows whose transcription is not null.
        // It is filled before any write, so a clearExisting delete cannot lose the text.
        SparseArray sparseArray = new SparseArray();
        try {
            QueryParams queryParams = new QueryParams();
            queryParams.uri = SoftphoneContract.Voicemails.uri;
            queryParams.projection = new String[]{"_id", "transcription"};
            queryParams.sortOrder = "date DESC";
            queryParams.selection = "transcription IS NOT NULL";
            cursor = context.getContentResolver().query(queryParams.uri, queryParams.projection, queryParams.selection, queryParams.selectionArgs, queryParams.sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // If the _id column yields the -1 fallback, the transcription is stored under
                    // key -1.
                    sparseArray.append(DbUtils.getInt(cursor, "_id", -1), DbUtils.getString(cursor, "transcription"));
                } while (cursor.moveToNext());
            }
        } finally {
            DbUtils.closeQuietly(cursor);
        }
        ContentResolver contentResolver = context.getContentResolver();
        BatchOperation batchOperation = new BatchOperation(contentResolver, "net.serverdata.ringscape.db");
        if (clearExisting) {
            // Queued first, so the delete of all rows runs before the inserts that follow in the
            // same batch.
            batchOperation.add(ContentProviderOperation.newDelete(SoftphoneContract.Voicemails.uri).build());
        }
        for (VoicemailDbEntity voicemailDbEntity : entities) {
            // Keep a transcription already stored locally when the new entry has none
            if (TextUtil.isEmpty(voicemailDbEntity.transcription)) {
                // This overwrites the field on the caller's entity. If no stored transcription
                // exists for that id, SparseArray.get returns null and the field stays without
                // text.
                voicemailDbEntity.transcription = (String) sparseArray.get(voicemailDbEntity.voicemailId);
            }
            ContentValues contentValues = new ContentValues();
            // The server's voicemail id is written as the row _id. The same id then keys later
            // transcription lookups, updates and deletes.
            contentValues.put("_id", Integer.valueOf(voicemailDbEntity.voicemailId));
            contentValues.put("phone_number", voicemailDbEntity.phoneNumber);
            contentValues.put("display_name", voicemailDbEntity.displayName);
            contentValues.put("is_read", Integer.valueOf(voicemailDbEntity.isRead ? 1 : 0));
            contentValues.put("duration", Long.valueOf(voicemailDbEntity.duration));
            contentValues.put("date", Long.valueOf(voicemailDbEntity.date));
            contentValues.put("has_text", Integer.valueOf(voicemailDbEntity.hasText ? 1 : 0));
            contentValues.put("transcription", voicemailDbEntity.transcription);
            ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(SoftphoneContract.Voicemails.uri);
            newInsert.withValues(contentValues);
            batchOperation.add(newInsert.build());
            batchOperation.executeBatchIfFull();
        }
        // Flushes the inserts, plus the leading delete, that executeBatchIfFull left queued.
        batchOperation.executeBatch();
    }

    @Override // net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
    public final void setAllVoicemailsRead(boolean isRead) {
        this.logger.d("[isRead:" + isRead + "]", AppFeature.User.Calls.VoiceMail.INSTANCE);
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_read", Integer.valueOf(isRead ? 1 : 0));
        // A null selection applies the flag to every row; true is stored as 1 and false as 0.
        this.context.getContentResolver().update(SoftphoneContract.Voicemails.uri, contentValues, null, null);
    }

    @Override // net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
    public final void deleteReadVoicemails() {
        // Removes only rows whose is_read equals 1; unread rows are kept.
        this.context.getContentResolver().delete(SoftphoneContract.Voicemails.uri, "is_read=?", new String[]{String.valueOf(1)});
    }

    @Override // net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
    public final void updateVoicemailTranscription(int id, String transcription) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("transcription", transcription);
        // Touches only the transcription column of the row whose _id matches; other fields keep
        // their values.
        this.context.getContentResolver().update(SoftphoneContract.Voicemails.uri, contentValues, "_id=?", new String[]{String.valueOf(id)});
    }

    @Override // net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
    public final void markVoicemailsRead(int[] ids, boolean isRead) {
        AppFeature.User.Calls.VoiceMail voiceMail = AppFeature.User.Calls.VoiceMail.INSTANCE;
        this.logger.i("[DataManagerVoicemails.updateVoicemailsReadStatus]", voiceMail);
        ContentResolver contentResolver = this.context.getContentResolver();
        BatchOperation batchOperation = new BatchOperation(contentResolver, "net.serverdata.ringscape.db");
        for (int id : ids) {
            ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(SoftphoneContract.Voicemails.uri);
            newUpdate.withSelection("_id=?", new String[]{String.valueOf(id)});
            // Same chunked batching as deleteVoicemails, with the read flag stored as 1 or 0.
            newUpdate.withValue("is_read", Integer.valueOf(isRead ? 1 : 0));
            batchOperation.add(newUpdate.build());
            if (batchOperation.operations.size() >= 50) {
                batchOperation.executeBatch();
            }
        }
        batchOperation.executeBatch();
    }

    /**
     * Reads the current cursor row without moving the cursor. Missing values use these fallbacks:
     * _id -1, date -1, duration 0, and false for is_read and has_text.
     */
    public static VoicemailDbEntity fromCursor(Cursor cursor) {
        int i = DbUtils.getInt(cursor, "_id", -1);
        String string = DbUtils.getString(cursor, "phone_number");
        String string2 = DbUtils.getString(cursor, "display_name");
        // Only a stored value of exactly 1 reads as true; 0, other numbers and the fallback all
        // read as false.
        boolean isRead = DbUtils.getInt(cursor, "is_read", 0) == 1;
        // Read as an int although saveVoicemails stores the duration as a Long.
        int i2 = DbUtils.getInt(cursor, "duration", 0);
        long date = DbUtils.getLong(cursor, "date", -1L);
        boolean hasText = DbUtils.getInt(cursor, "has_text", 0) == 1;
        String string3 = DbUtils.getString(cursor, "transcription");
        VoicemailDbEntity voicemailDbEntity = new VoicemailDbEntity();
        voicemailDbEntity.voicemailId = i;
        voicemailDbEntity.phoneNumber = string;
        voicemailDbEntity.displayName = string2;
        voicemailDbEntity.isRead = isRead;
        voicemailDbEntity.duration = i2;
        voicemailDbEntity.date = date;
        voicemailDbEntity.hasText = hasText;
        voicemailDbEntity.transcription = string3;
        return voicemailDbEntity;
    }
}
