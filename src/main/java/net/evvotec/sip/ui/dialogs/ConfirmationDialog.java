/*
 * Yes/no dialog whose answer goes back through OnConfirmCallback. Positive reports true and
 * negative reports false, each with the fragment tag and the builder's cookies. The callback is
 * looked up on the target fragment, then on the activity. Dismissal is reported separately through
 * an optional OnDismissCallback. The Builder fixes only the tag, so title, message and buttons are
 * whatever the caller sets on its config before show().
 */
package net.evvotec.sip.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import net.evvotec.sip.ui.MainActivity;

public class ConfirmationDialog extends BaseDialogFragment {

    public static final class Builder extends BaseDialogFragment.Builder<BaseDialogFragment.Config> {
        public Builder(Fragment target) {
            super(target, new BaseDialogFragment.Config());
            // This tag also becomes the fragment manager tag in show(), which getTag() returns in
            // the callbacks below.
            this.config.tag = "ConfirmationDialog";
        }

        public Builder(MainActivity activity) {
            super(activity, new BaseDialogFragment.Config());
            this.config.tag = "ConfirmationDialog";
        }

        @Override
        public final DialogFragment createFragment() {
            return new ConfirmationDialog();
        }
    }

    public interface OnConfirmCallback {
        void onConfirmed(boolean confirmed, String tag, Bundle cookies);
    }

    public interface OnDismissCallback {
        void onConfirmationDismissed(String tag);
    }

    @Override
    public final void onNegativeClick() {
        // Uses getTag(), the tag the fragment was added under, not config.tag; the two match when
        // the dialog is shown through the Builder.
        getConfirmCallback().onConfirmed(false, getTag(), getCookies());
    }

    @Override
    public final void onPositiveClick() {
        getConfirmCallback().onConfirmed(true, getTag(), getCookies());
    }

    /**
     * The target fragment takes precedence over the activity when both implement the interface.
     */
    public final OnConfirmCallback getConfirmCallback() {
        if (getTargetFragment() instanceof OnConfirmCallback) {
            return (OnConfirmCallback) getTargetFragment();
        }
        if (getActivity() instanceof OnConfirmCallback) {
            return (OnConfirmCallback) getActivity();
        }
        // Thrown at click time, not when the dialog is shown, if neither host implements
        // OnConfirmCallback.
        throw new IllegalStateException("Neither target fragment and activity doesn't implement OnConfirmCallback!");
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        OnDismissCallback callback;
        super.onDismiss(dialog);
        // Unlike the confirm callback, this one is optional; with no implementer, dismissal is
        // silent.
        if (getTargetFragment() instanceof OnDismissCallback) {
            callback = (OnDismissCallback) getTargetFragment();
        } else {
            callback = getActivity() instanceof OnDismissCallback ? (OnDismissCallback) getActivity() : null;
        }
        if (callback != null) {
            String tag = getTag();
            getCookies();
            callback.onConfirmationDismissed(tag);
        }
    }
}
