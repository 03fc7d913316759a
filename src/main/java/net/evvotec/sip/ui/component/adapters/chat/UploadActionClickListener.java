/*
 * Forwards a click to the upload actions listener, picking the call by the type fixed at
 * construction and passing data from the captured upload record.
 */
package net.evvotec.sip.ui.component.adapters.chat;

import android.view.View;

import net.evvotec.sip.ui.mvp.model.chat.UiUploadFileRecord;

public final class UploadActionClickListener implements View.OnClickListener {
    public final int type;
    public final UploadActionsListener listener;
    public final UiUploadFileRecord record;

    public UploadActionClickListener(UploadActionsListener uploadActionsListener, UiUploadFileRecord uiUploadFileRecord, int i) {
        this.type = i;
        this.listener = uploadActionsListener;
        this.record = uiUploadFileRecord;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UploadActionsListener uploadActionsListener = this.listener;
        UiUploadFileRecord uiUploadFileRecord = this.record;
        // Type 0 opens the file by its local path and MIME type. Types 1 and 2 both retry using
        // the original URI, and any other type cancels by that same URI, so retry and cancel key
        // on the original URI, not the local path.
        switch (this.type) {
            case 0:
                int i = UploadingFileViewHolder.defaultState;
                uploadActionsListener.openFile(uiUploadFileRecord.getLocalFilePath(), uiUploadFileRecord.getMimeType());
                break;
            case 1:
                int i2 = UploadingFileViewHolder.defaultState;
                uploadActionsListener.retry(uiUploadFileRecord.getOriginalUri());
                break;
            case 2:
                int i3 = UploadingFileViewHolder.defaultState;
                uploadActionsListener.retry(uiUploadFileRecord.getOriginalUri());
                break;
            default:
                int i4 = UploadingFileViewHolder.defaultState;
                uploadActionsListener.cancel(uiUploadFileRecord.getOriginalUri());
                break;
        }
    }
}
