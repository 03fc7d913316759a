/*
 * Backs the shared contacts list with an in-memory list of Contact objects, wrapping each one in a
 * ContactItem when it is requested.
 */
package net.evvotec.sip.ui.adapter;

import java.util.List;

import net.evvotec.sip.ui.fragments.ContactsFragment;
import net.evvotec.sipdata.models.Contact;

public class ContactsItemListAdapter extends BaseContactsListAdapter {

    /**
     * Null until setData is called; getItemCount treats null as empty.
     */
    private List<Contact> mData;

    public ContactsItemListAdapter(ContactsFragment.ICallback callback) {
        super(callback);
    }

    public void setData(List<Contact> values) {
        mData = values;
        notifyDataSetChanged();
    }

    @Override
    public ContactItem getContactItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return new ObjectContactItem(mData.get(position));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    private class ObjectContactItem implements ContactItem {

        private final Contact mContact;
        private int hash;

        public ObjectContactItem(Contact contact) {
            mContact = contact;
        }

        /**
         * Computed once and cached, with 0 meaning not yet computed. The long id is concatenated
         * as text, so id 5, server id "s1" and no phone hash the string "5s1null".
         */
        @Override
        public long getItemId() {
            if (hash == 0) {
                hash = (getContactId() + getContactServerId() + getContactPhone()).hashCode();
            }
            return hash;
        }

        @Override
        public long getContactId() {
            return mContact.getId();
        }

        @Override
        public String getContactType() {
            return mContact.getServerContactType();
        }

        @Override
        public String getContactServerId() {
            return mContact.getServerId();
        }

        @Override
        public String getContactName() {
            return mContact.getDisplayName();
        }

        @Override
        public String getContactPhone() {
            // The first data entry's value is used as the phone, or null when the contact has no
            // data.
            return mContact.getDataSize() > 0 ? mContact.getData(0).data : null;
        }
    }
}
