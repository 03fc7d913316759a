/*
 * Handles the personal contact editor's buttons by action code, all through the fragment's
 * presenter. Code 0 reveals the other fields and focuses them, and 1 and 2 add a phone or an email
 * field. Any other code asks the view to confirm deletion of the contact, with a dialog chosen by
 * the contact's type.
 */
package net.evvotec.sip.ui.fragments.contactedit;

import android.view.View;
import android.net.Uri;

import net.evvotec.sip.domain.model.contact.newcontact.ContactUri;
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact;
import net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter;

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
            {
                PersonalContactEditPresenter presenter = this.fragment.presenter;
                // The flag must be set before updateFieldsVisibility so visibility is recomputed
                // with the other fields shown, and focus is requested only once they are visible.
                presenter.setOtherFieldsShown(true);
                presenter.updateFieldsVisibility();
                presenter.getViewState().requestOtherFieldFocus();
                return;
            }
            case 1:
                this.fragment.presenter.addField(EditedPersonalContact.DataType.PHONE);
                return;
            case 2:
                this.fragment.presenter.addField(EditedPersonalContact.DataType.EMAIL);
                return;
            default:
            {
                PersonalContactEditPresenter presenter = this.fragment.presenter;
                Uri uri = presenter.getContactUri();
                // With no contact URI there is nothing to delete, so the click does nothing.
                if (uri != null) {
                    // The contact type's ordinal picks the dialog: ordinal 1 confirms deleting a
                    // personal contact and ordinal 2 a conference bridge, while any other type
                    // shows nothing. Reordering that enum changes this mapping.
                    switch (ContactUri.INSTANCE.getContactType(uri).ordinal()) {
                        case 1:
                            presenter.getViewState().requestPersonalContactDeletionConfirmation();
                            break;
                        case 2:
                            presenter.getViewState().requestConferenceBridgeDeletionConfirmation();
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
        }
    }
}
