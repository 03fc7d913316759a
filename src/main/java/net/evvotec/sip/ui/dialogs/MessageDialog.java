/*
 * Alert dialog that reports button clicks and dismissal to its host context, which must implement
 * DialogCallback, using an integer dialog id. Title and message are read as resource ids when
 * their int keys exist, else as strings from the "_string" keys. newInstance always fills the int
 * keys, including an OK button and a second button.
 */
package net.evvotec.sip.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MessageDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public DialogCallback callback;

    /**
     * The dialog id should be positive, because onClick forwards clicks only for ids above 0.
     */
    public static MessageDialog newInstance(int dialogId, int titleRes, int messageRes) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putInt("arg_dialog_id", dialogId);
        args.putInt("arg_title", titleRes);
        args.putInt("arg_message", messageRes);
        args.putInt("arg_positive", android.R.string.ok);
        args.putInt("arg_negative", 2132018191);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Any failed cast is rethrown as ClassCastException, so attaching to a host without
            // DialogCallback fails at once.
            this.callback = (DialogCallback) context;
        } catch (Exception e) {
            throw new ClassCastException("Activity must implement DialogCallback");
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.callback != null) {
            // A missing id defaults to -1 here. Clicks are forwarded only for ids above 0, and the
            // callback's boolean result is ignored.
            int dialogId = getArguments().getInt("arg_dialog_id", -1);
            switch (which) {
                case -2:
                    if (dialogId > 0) {
                        this.callback.onNegativeButton(this, getArguments().getInt("arg_dialog_id"));
                        return;
                    }
                    return;
                case -1:
                    if (dialogId > 0) {
                        this.callback.onPositiveButton(this, dialogId);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), 2132083179);
        // With no int title key, the string key is used; if both are absent, the title is set from
        // null.
        if (getArguments().containsKey("arg_title")) {
            builder.setTitle(getArguments().getInt("arg_title"));
        } else {
            builder.setTitle(getArguments().getString("arg_title_string"));
        }
        if (getArguments().containsKey("arg_message")) {
            int message = getArguments().getInt("arg_message");
            builder.setMessage(message);
        } else {
            builder.setMessage(getArguments().getString("arg_message_string"));
        }
        // A button is added only for a positive resource id; a missing key defaults to -1 and
        // leaves the button out.
        int positiveRes = getArguments().getInt("arg_positive", -1);
        if (positiveRes > 0) {
            builder.setPositiveButton(positiveRes, this);
        }
        int negativeRes = getArguments().getInt("arg_negative", -1);
        if (negativeRes > 0) {
            builder.setNegativeButton(negativeRes, this);
        }
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so a dismissal after detach reports nothing.
        this.callback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unlike onClick, the id is not checked here: a missing id reaches the callback as 0.
        if (this.callback != null) {
            this.callback.onDismiss(this, getArguments().getInt("arg_dialog_id"));
        }
    }
}
