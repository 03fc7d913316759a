/*
 * Single-button information dialog. Its message is a string resource formatted with the park
 * extension. On dismissal it reports its tag to a DismissCallback, checking the target fragment
 * first and then the activity.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class CallParkDialog extends BaseDialogFragment {
    public static final class Builder extends BaseDialogFragment.Builder<BaseDialogFragment.Config> {
        /**
         * Set by the caller before show(); createFragment formats null as an empty string.
         */
        public String parkExtension;

        public Builder(FragmentActivity activity) {
            super(activity, new BaseDialogFragment.Config());
        }

        @Override
        public final DialogFragment createFragment() {
            this.config.tag = "CallParkDialog";
            // Only the negative button is labelled. It closes the dialog, and the base
            // onNegativeClick does nothing.
            setButtonResIds(0, android.R.string.ok);
            Config config = this.config;
            Object[] formatArgs = new Object[1];
            String extension = this.parkExtension;
            formatArgs[0] = extension == null ? "" : extension;
            config.message = this.activity.getString(2132017718, formatArgs);
            return new CallParkDialog();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DismissCallback callback;
        super.onDismiss(dialog);
        // The callback is optional; with neither the target fragment nor the activity implementing
        // DismissCallback, dismissal is silent.
        if (getTargetFragment() instanceof DismissCallback) {
            callback = (DismissCallback) getTargetFragment();
        } else {
            callback = getActivity() instanceof DismissCallback ? (DismissCallback) getActivity() : null;
        }
        if (callback != null) {
            String tag = getConfig().tag;
            getCookies();
            callback.onDismissed(tag);
        }
    }
}
