/*
 * Handles a tap on one row of the SMS chat chooser: it takes the tapped CallNumber from the shared
 * adapter, logs it, passes its number to the listener that the dialog resolves, and then dismisses
 * the dialog.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.heapanalytics.android.internal.HeapInternal;

import net.evvotec.sip.ui.mvp.model.contact.CallNumber;

final class ItemClickListener implements DialogInterface.OnClickListener {

    final SmsChatChooserDialog.ChatChoiceAdapter adapter;

    final SmsChatChooserDialog dialog;

    ItemClickListener(SmsChatChooserDialog.ChatChoiceAdapter chatChoiceAdapter, FragmentActivity fragmentActivity, SmsChatChooserDialog smsChatChooserDialog) {
        this.adapter = chatChoiceAdapter;
        this.dialog = smsChatChooserDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Reports the click to the Heap analytics library before any other handling.
        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialogInterface, which);
        CallNumber callNumber = this.adapter.getItem(which);
        SmsChatChooserDialog.getLogger(this.dialog).debug("[which:" + callNumber + "]", null);
        SmsChatChooserDialog.Listener listener = SmsChatChooserDialog.getListener(this.dialog);
        if (listener != null) {
            // A missing item still reaches the listener, as a null number.
            listener.onChatSelected(callNumber != null ? callNumber.getNumber() : null);
        }
        dialogInterface.dismiss();
    }
}
