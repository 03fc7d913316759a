/*
 * Dispatches a tap on a contact row to the contacts adapter's listener, passing the contact
 * captured when this object was built. Variant 0 calls onContactCall, 1 calls onContactClick and
 * any other value calls onContactMessage. The listener is read from the holder's adapter at click
 * time, not at construction, so a listener set or cleared after binding is the one used. With no
 * listener set, the tap does nothing.
 */
package app.ui.contacts;

import android.view.View;

import net.evvotec.sip.ui.component.adapters.contacts.ContactsAdapter;
import net.evvotec.sip.ui.component.adapters.contacts.holders.ContactItemViewHolder;
import net.evvotec.sip.ui.mvp.model.contact.UiContact;

public final class ContactClickListener implements View.OnClickListener {
    public final int variant;
    public final ContactItemViewHolder holder;
    public final UiContact contact;

    public ContactClickListener(ContactItemViewHolder contactItemViewHolder, UiContact uiContact, int i) {
        this.variant = i;
        this.holder = contactItemViewHolder;
        this.contact = uiContact;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        UiContact uiContact = this.contact;
        ContactItemViewHolder contactItemViewHolder = this.holder;
        switch (i) {
            case 0:
                // getAdapter() is dereferenced directly, so the holder must have an adapter by the
                // time a click arrives.
                ContactsAdapter contactsAdapter = contactItemViewHolder.getAdapter();
                ContactsAdapter.Listener listener = contactsAdapter.getListener();
                if (listener != null) {
                    listener.onContactCall(uiContact);
                }
                break;
            case 1:
                ContactsAdapter contactsAdapter2 = contactItemViewHolder.getAdapter();
                ContactsAdapter.Listener listener2 = contactsAdapter2.getListener();
                if (listener2 != null) {
                    listener2.onContactClick(uiContact);
                }
                break;
            default:
                ContactsAdapter contactsAdapter3 = contactItemViewHolder.getAdapter();
                ContactsAdapter.Listener listener3 = contactsAdapter3.getListener();
                if (listener3 != null) {
                    listener3.onContactMessage(uiContact);
                }
                break;
        }
    }
}
