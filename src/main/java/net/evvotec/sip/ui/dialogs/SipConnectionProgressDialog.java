/*
 * Dialog fragment type with a Builder that hands the activity and config to the base builder. Its
 * createFragment returns a new SipConnectionProgressDialog.
 */
package net.evvotec.sip.ui.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class SipConnectionProgressDialog extends BaseDialogFragment {

    public static final class Builder extends BaseDialogFragment.Builder<BaseDialogFragment.Config> {
        @Override
        public final DialogFragment createFragment() {
            // Each call returns a fresh instance; no state is carried between calls.
            return new SipConnectionProgressDialog();
        }

        public Builder(FragmentActivity fragmentActivity, BaseDialogFragment.Config config) {
            super(fragmentActivity, config);
        }
    }
}
