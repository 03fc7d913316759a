/*
 * Dialog fragment whose content hook does nothing, plus a Builder whose createFragment returns a
 * new ChatRequestDialog; the Builder passes a null fragment and a null config to its parent.
 */
package net.evvotec.sip.ui.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class ChatRequestDialog extends BaseDialogFragment {

    @Override
    public final void onDialogContentCreated() {}

    /**
     * Dialog Builder
     */
    public static final class Builder extends BaseDialogFragment.Builder<Config> {

        protected Builder() {
            super((Fragment) null, (Config) null);
        }

        @Override
        public final DialogFragment createFragment() {
            return new ChatRequestDialog();
        }
    }
}
