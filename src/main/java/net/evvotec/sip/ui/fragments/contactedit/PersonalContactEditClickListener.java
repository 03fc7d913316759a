/*
 * Handles clicks on one phone or email row in the contact editor. The index given at construction
 * is the row's position in its field list.
 */
package net.evvotec.sip.ui.fragments.contactedit;

import android.view.View;

import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact;

public final class PersonalContactEditClickListener implements View.OnClickListener {
    public final int action;
    public final PersonalContactEditFragment fragment;
    public final int index;

    public PersonalContactEditClickListener(PersonalContactEditFragment personalContactEditFragment, int index, int action) {
        this.action = action;
        this.fragment = personalContactEditFragment;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 opens the phone type chooser for this row, and any other action removes the
        // email field at this index, with null as the third argument.
        switch (this.action) {
            case 0:
                this.fragment.presenter.getViewState().showPhoneTypeChooserDialog(this.index);
                return;
            default:
                this.fragment.presenter.removeField(EditedPersonalContact.DataType.EMAIL, this.index, null);
                return;
        }
    }
}
