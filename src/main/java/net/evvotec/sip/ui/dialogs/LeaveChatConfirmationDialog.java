/*
 * Confirmation dialog for leaving chats. It reuses ConfirmationDialog's callbacks, takes its title
 * and message from plurals chosen by quantity, and uses the tag "DeleteChatConfirmationDialog".
 */
package net.evvotec.sip.ui.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class LeaveChatConfirmationDialog extends ConfirmationDialog {

    public static final class Builder extends BaseDialogFragment.Builder<BaseDialogFragment.Config> {
        public int quantity = 1;

        public Builder(Fragment target) {
            super(target, new BaseDialogFragment.Config());
            // configure runs here with quantity 1. A later change to quantity does not change the
            // texts unless configure() is called again before show().
            configure();
        }

        @Override
        public final DialogFragment createFragment() {
            return new LeaveChatConfirmationDialog();
        }

        public final void configure() {
            this.config.tag = "DeleteChatConfirmationDialog";
            this.config.title = this.activity.getResources().getQuantityString(2131886090, this.quantity);
            this.config.message = this.activity.getResources().getQuantityString(2131886089, this.quantity);
            setButtonResIds(android.R.string.ok, 2132018191);
        }
    }
}
