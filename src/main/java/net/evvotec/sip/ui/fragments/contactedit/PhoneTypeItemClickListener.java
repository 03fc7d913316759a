/*
 * Applies a pick from the phone type chooser. The chosen label is shown in the given TextView, and
 * the matching type is written to the phone field at index in the presenter's edited contact.
 */
package net.evvotec.sip.ui.fragments.contactedit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import net.evvotec.sip.ui.component.adapters.contacts.PhoneTypesChooserAdapter;
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact;

public final class PhoneTypeItemClickListener implements AdapterView.OnItemClickListener {
    public final PhoneTypesChooserAdapter adapter;
    public final PersonalContactEditFragment fragment;
    public final int index;
    public final TextView textView;

    public PhoneTypeItemClickListener(TextView textView, PhoneTypesChooserAdapter phoneTypesChooserAdapter, PersonalContactEditFragment personalContactEditFragment, int index) {
        this.textView = textView;
        this.adapter = phoneTypesChooserAdapter;
        this.fragment = personalContactEditFragment;
        this.index = index;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The label is updated even when there is no edited contact or the index is out of range.
        this.textView.setText(this.adapter.getItem(position));
        EditedPersonalContact contact = this.fragment.presenter.getEditedContact();
        if (contact != null) {
            List<EditedPersonalContact.DataField> phoneFields = contact.phoneFields();
            // An out-of-range index is skipped, so a row whose index no longer exists cannot
            // throw.
            if (this.index >= 0 && this.index < phoneFields.size()) {
                // The list position indexes DataFieldType.values(), so the adapter's items must
                // follow the enum's declaration order. For example, position 2 sets the third
                // constant, and a position past the last constant throws
                // ArrayIndexOutOfBoundsException.
                phoneFields.get(this.index).setType(EditedPersonalContact.DataFieldType.values()[position]);
            }
        }
    }
}
