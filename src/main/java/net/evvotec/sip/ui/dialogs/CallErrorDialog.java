/*
 * Error dialog in two variants, chosen by the builder from the phone number it stores in cookies.
 * An empty or short number gets a single-button variant tagged "CallErrorDialog_ext". Any other
 * number gets "CallErrorDialog_phone", whose positive button dials the number through IntentUtils
 * with the extension stripped. On dismissal the config tag goes to a DismissCallback found on the
 * target fragment or, failing that, on the activity.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import net.evvotec.sip.utils.IntentUtils;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public class CallErrorDialog extends BaseDialogFragment {
    public static final class Builder extends BaseDialogFragment.Builder<BaseDialogFragment.Config> {
        /**
         * Selects the second message text for the short-number variant and has no effect on the
         * phone variant.
         */
        public boolean isAltMessage;
        /**
         * Set only by setPhoneNumber. If that is never called, the phone variant is built with no
         * number in cookies, and its positive button then does nothing.
         */
        public boolean invalidNumber;

        public Builder(FragmentActivity activity) {
            super(activity, new BaseDialogFragment.Config());
            this.invalidNumber = false;
            this.isAltMessage = false;
        }

        /**
         * Example: "1234" (4 characters) counts as invalid; "12345" does not.
         */
        public final void setPhoneNumber(String phoneNumber) {
            Bundle cookies = this.cookies;
            cookies.putString("arg_phone_number", phoneNumber);
            // short numbers are treated as extensions
            this.invalidNumber = TextUtil.isEmpty(phoneNumber) || phoneNumber.length() <= 4;
        }

        @Override
        public final DialogFragment createFragment() {
            if (this.invalidNumber) {
                this.config.tag = "CallErrorDialog_ext";
                // Only the negative button gets a label (positive id 0), so onPositiveClick is
                // never reached in this variant.
                setButtonResIds(0, android.R.string.ok);
                setTitle(2132017712);
                if (this.isAltMessage) {
                    setMessage(2132017714);
                } else {
                    setMessage(2132017713);
                }
            } else {
                this.config.tag = "CallErrorDialog_phone";
                setButtonResIds(2132017711, 2132018191);
                setTitle(2132017716);
                Config config = this.config;
                Object[] formatArgs = new Object[1];
                Context context = this.activity;
                String format = context.getString(2132017715);
                formatArgs[0] = context.getString(2132017244);
                // The message is a format string resource filled with a second string resource.
                config.message = String.format(format, formatArgs);
            }
            return new CallErrorDialog();
        }
    }

    @Override
    public final void onPositiveClick() {
        // Both variants share this class, so the tag decides whether the button dials; the number
        // is checked again because it may be missing.
        if (getConfig().tag.equals("CallErrorDialog_phone")) {
            String phoneNumber = getCookies().getString("arg_phone_number");
            if (!TextUtil.isEmpty(phoneNumber)) {
                IntentUtils.dial(getContext(), PhoneUtils.stripExtension(phoneNumber));
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DismissCallback callback;
        super.onDismiss(dialog);
        // This builder only has an activity constructor, so the target is null there and the
        // lookup falls to the activity; with no implementer, nothing is reported.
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
