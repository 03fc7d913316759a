/*
 * Relays focus changes of a ContactsEditText to its static applyUserTextVisible, passing whether
 * focus was gained; the view argument is ignored in favour of the stored field.
 */
package net.evvotec.sip.ui.component.widgets;

import android.view.View;

public final class ContactsEditFocusListener implements View.OnFocusChangeListener {
    public final ContactsEditText editText;

    public ContactsEditFocusListener(ContactsEditText contactsEditText) {
        this.editText = contactsEditText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ContactsEditText.applyUserTextVisible(this.editText, hasFocus);
    }
}
