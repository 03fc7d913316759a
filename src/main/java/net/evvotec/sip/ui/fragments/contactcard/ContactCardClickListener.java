package net.evvotec.sip.ui.fragments.contactcard;

import android.view.View;

/**
 * Dispatches clicks on the contact card to ContactCardFragment's static handlers, picking the
 * handler by the action code set at construction so one class can back many buttons.
 */
public final class ContactCardClickListener implements View.OnClickListener {
    public final int action;
    public final ContactCardFragment fragment;

    public ContactCardClickListener(ContactCardFragment contactCardFragment, int action) {
        this.action = action;
        this.fragment = contactCardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 5 map to fixed handlers, and any other value, such as 6 or -1, falls through
        // to onMessageButtonClicked. A new button therefore needs its own case above default, or
        // it silently sends a message.
        switch (this.action) {
            case 0:
                ContactCardFragment.onAvatarErrorRetryClicked(this.fragment, view);
                return;
            case 1:
                ContactCardFragment.onSmsButtonClicked(this.fragment, view);
                return;
            case 2:
                ContactCardFragment.onCallButtonClicked(this.fragment, view);
                return;
            case 3:
                ContactCardFragment.onInfoButtonClicked(this.fragment, view);
                return;
            case 4:
                ContactCardFragment.onCallHistoryClicked(this.fragment, view);
                return;
            case 5:
                ContactCardFragment.onViewModeToggleClicked(this.fragment, view);
                return;
            default:
                ContactCardFragment.onMessageButtonClicked(this.fragment, view);
                return;
        }
    }
}
