/*
 * Runs as an RxJava Action that wipes one attachment table through the message manager's
 * ContentResolver, and mode picks the table. No selection or arguments are passed, so the delete
 * targets every row behind the chosen URI.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentResolver;
import android.net.Uri;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sipdata.db.SoftphoneContract;

public final class AttachmentsClearAction implements Action {
    public final int mode;
    public final DataManagerMessages dataManager;

    public AttachmentsClearAction(DataManagerMessages dataManagerMessages, int mode) {
        this.mode = mode;
        this.dataManager = dataManagerMessages;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        ContentResolver contentResolver;
        Uri uri;
        DataManagerMessages dataManagerMessages = this.dataManager;
        // 0 clears the outgoing-attachments URI, and every other value clears the local-storage
        // URI, so an unexpected mode silently wipes local storage.
        switch (this.mode) {
            case 0:
                contentResolver = dataManagerMessages.contentResolver;
                uri = SoftphoneContract.OutgoingAttachments.uri;
                contentResolver.delete(uri, null, null);
                return;
            default:
                contentResolver = dataManagerMessages.contentResolver;
                uri = SoftphoneContract.AttachmentsLocalStorage.uri;
                contentResolver.delete(uri, null, null);
                return;
        }
    }
}
