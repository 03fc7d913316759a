package net.evvotec.sip.ui.fragments.contactedit;

import android.view.View;

/**
 * The action code selects the handler for each button on the contact edit screen.
 */
public final class PersonalContactEditButtonListener implements View.OnClickListener {
    public final int action;
    public final PersonalContactEditFragment fragment;

    public PersonalContactEditButtonListener(PersonalContactEditFragment personalContactEditFragment, int action) {
        this.action = action;
        this.fragment = personalContactEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PersonalContactEditFragment.onAddOtherClicked(this.fragment, view);
                return;
            case 1:
                PersonalContactEditFragment.onAddPhoneClicked(this.fragment, view);
                return;
            case 2:
                PersonalContactEditFragment.onAddEmailClicked(this.fragment, view);
                return;
            // Any code outside 0 to 2 reaches the delete contact handler, so an unexpected code
            // lands on delete.
            default:
                PersonalContactEditFragment.onDeleteContactClicked(this.fragment, view);
                return;
        }
    }
}
