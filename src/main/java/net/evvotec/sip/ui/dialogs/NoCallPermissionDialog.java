/*
 * Builds an access-denied dialog for when calling is not permitted, and reports its dismissal. The
 * Builder fills the shared config with a fixed tag, title, message and an OK button. On dismissal,
 * onDismiss looks for a DismissCallback on the target fragment, then on the host activity, and
 * passes it the tag read back from the config.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.serverdata.ringscape.R;

public class NoCallPermissionDialog extends BaseDialogFragment {
    public static final int DEFAULT_REQUEST_CODE = 0;

    public static final class Builder extends BaseDialogFragment.Builder<Config> {
        public Builder(FragmentActivity fragmentActivity) {
            super(fragmentActivity, new Config());
            Config params = this.config;
            int i = NoCallPermissionDialog.DEFAULT_REQUEST_CODE;
            params.tag = "NoCallPermissionDialog";
            setTitle(R.string.dialog_title_access_denied);
            setMessage(R.string.dialog_no_permissions_to_call);
            setButtonResIds(android.R.string.ok, 0);
        }

        @Override
        public final DialogFragment createFragment() {
            return new NoCallPermissionDialog();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DismissCallback dismissCallback = null;
        // The target fragment takes priority over the activity; if neither implements the
        // callback, dismissal is not reported.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof DismissCallback) {
            dismissCallback = (DismissCallback) targetFragment;
        } else if (getActivity() instanceof DismissCallback) {
            dismissCallback = (DismissCallback) getActivity();
        }
        if (dismissCallback != null) {
            // Relies on the arguments carrying the "config" parcelable; a missing bundle or entry
            // throws NullPointerException here.
            Config config = (BaseDialogFragment.Config) getArguments().getParcelable("config");
            String tag = config.tag;
            getCookies();
            dismissCallback.onDismissed(tag);
        }
    }
}
