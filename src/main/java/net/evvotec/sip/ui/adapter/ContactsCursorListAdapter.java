/*
 * Exposes rows of a ContactsCursor as ContactItem objects for the shared contacts list, where one
 * cursor may mix several sources that each use their own column names. Each row's cursor type is
 * matched against the ListQueryParams array supplied with the cursor to find which column holds a
 * field. Items hold only a position and move the shared cursor on every getter call, so they read
 * whatever cursor is current and return fallback values once it is closed or gone. Replacing the
 * cursor notifies the list before the old one is closed.
 */
package net.evvotec.sip.ui.adapter;

import net.evvotec.sip.ui.fragments.ContactsFragment;
import net.evvotec.sipdata.utils.db.ContactsCursor;
import net.evvotec.sipdata.utils.db.DbUtils;
import net.evvotec.sipdata.utils.db.ListQueryParams;

public class ContactsCursorListAdapter extends BaseContactsListAdapter {

    /**
     * Logical field codes, not cursor column positions; getColumnIndex maps them to real columns
     * per row.
     */
    private static final int INDEX_ID = 0;
    private static final int INDEX_NAME = 1;
    private static final int INDEX_PHONE_TYPE = 2;
    private static final int INDEX_PHONE_NUMBER = 3;
    private static final int INDEX_SERVER_CONTACT_ID = 4;
    private static final int INDEX_CONTACT_TYPE = 5;


    private ContactsCursor mCursor;
    private ListQueryParams[] mQueryParams;

    public ContactsCursorListAdapter(ContactsFragment.ICallback callback) {
        super(callback);
    }

    /**
     * Passing the current cursor again does nothing, so it is not closed while still in use. The
     * list is notified before the old cursor is closed. A non-null cursor needs non-null params,
     * because getColumnIndex iterates them.
     */
    public void setCursor(ContactsCursor cursor, ListQueryParams[] params) {
        ContactsCursor oldCursor = mCursor;
        if (cursor == oldCursor) {
            return;
        }
        mCursor = cursor;
        mQueryParams = params;
        notifyDataSetChanged();
        DbUtils.safeCloseCursor(oldCursor);
    }

    @Override
    public ContactItem getContactItem(int position) {
        // Returns null when the cursor is missing, closed or cannot move to the position.
        if (isCursorAvailable() && mCursor.moveToPosition(position)) {
            return new CursorContactItem(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return isCursorAvailable() ? mCursor.getCount() : 0;
    }

    private boolean isCursorAvailable() {
        return mCursor != null && !mCursor.isClosed();
    }

    private class CursorContactItem implements ContactItem {

        private final int position;

        CursorContactItem(int position) {
            this.position = position;
        }

        /**
         * Every getter must call this first, because any other item may have moved the shared
         * cursor since.
         */
        private boolean checkItem() {
            return isCursorAvailable() && mCursor.moveToPosition(position);
        }

        /**
         * Hashes the server id plus the cursor type, or, without a server id, the type, a space
         * and the local id (-1 if unreadable). For example, type 2 with local id 15 hashes "2 15",
         * and server id "abc" with type 2 hashes "abc2".
         */
        @Override
        public long getItemId() {
            if (checkItem()) {
                final int type = mCursor.getCursorType(position);
                final String serverId = DbUtils.safeGetString(mCursor, getColumnIndex(INDEX_SERVER_CONTACT_ID, position));
                if (serverId == null) {
                    return (type + " " + DbUtils.safeGetLong(mCursor, getColumnIndex(INDEX_ID, position), -1)).hashCode();
                }
                return (serverId + type).hashCode();
            }
            return 0;
        }

        @Override
        public long getContactId() {
            if (checkItem()) {
                return DbUtils.safeGetLong(mCursor, getColumnIndex(INDEX_ID, position), -1);
            }
            return -1;
        }

        @Override
        public String getContactType() {
            if (checkItem()) {
                return DbUtils.safeGetString(mCursor, getColumnIndex(INDEX_CONTACT_TYPE, position));
            }
            // Falls back to "user" when the row cannot be read.
            return "user";
        }

        @Override
        public String getContactServerId() {
            if (checkItem()) {
                return DbUtils.safeGetString(mCursor, getColumnIndex(INDEX_SERVER_CONTACT_ID, position));
            }
            return null;
        }

        @Override
        public String getContactName() {
            if (checkItem()) {
                return DbUtils.safeGetString(mCursor, getColumnIndex(INDEX_NAME, position));
            }
            return null;
        }

        @Override
        public String getContactPhone() {
            if (checkItem()) {
                return DbUtils.safeGetString(mCursor, getColumnIndex(INDEX_PHONE_NUMBER, position));
            }
            return null;
        }

        /**
         * Scans every params entry whose cursor type matches the row and returns the first column
         * that is configured and present in the cursor. Several entries may share a type, and the
         * result is -1 when none fits.
         */
        private int getColumnIndex(int nameIndex, int position) {
            int type = mCursor.getCursorType(position);
            int index;

            for (ListQueryParams kv : mQueryParams) {
                if (type != kv.mCursorType) {
                    continue;
                }

                index = -1;
                switch (nameIndex) {
                    case INDEX_ID:
                        index = kv.mColumnId != null ? mCursor.getColumnIndex(kv.mColumnId) : -1;
                        break;
                    case INDEX_NAME:
                        index = kv.mColumnName != null ? mCursor.getColumnIndex(kv.mColumnName) : -1;
                        break;
                    case INDEX_PHONE_TYPE:
                        index = kv.mColumnData2 != null ? mCursor.getColumnIndex(kv.mColumnData2) : -1;
                        break;
                    case INDEX_PHONE_NUMBER:
                        index = kv.mColumnData != null ? mCursor.getColumnIndex(kv.mColumnData) : -1;
                        break;
                    case INDEX_SERVER_CONTACT_ID:
                        index = kv.mColumnServerId != null ? mCursor.getColumnIndex(kv.mColumnServerId) : -1;
                        break;
                    case INDEX_CONTACT_TYPE:
                        index = kv.mColumnServerType != null ? mCursor.getColumnIndex(kv.mColumnServerType) : -1;
                        break;
                }

                if (index >= 0) {
                    return index;
                }
            }
            return -1;
        }
    }
}
