package net.evvotec.sip.ui.fragments.contactedit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.evvotec.sip.ui.component.adapters.contacts.PhoneTypesChooserAdapter;

/**
 * Captures the text view, adapter and row index when it is created, so the static handler receives
 * them along with the click arguments.
 */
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
        PersonalContactEditFragment.onPhoneTypeSelected(this.textView, this.adapter, this.fragment, this.index, adapterView, view, position, id);
    }
}
