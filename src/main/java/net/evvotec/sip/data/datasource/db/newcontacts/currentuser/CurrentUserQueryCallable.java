/*
 * Runs the DAO's current-user query and maps each cursor row into a ContactCurrentUserEntity built
 * from its first column. The query object is kept for the callable's lifetime, so repeated calls
 * reuse it.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.currentuser;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CurrentUserQueryCallable implements Callable<List<ContactCurrentUserEntity>> {
    public final ContactCurrentUserDao_Impl dao;
    public final RoomSQLiteQuery query;

    public CurrentUserQueryCallable(ContactCurrentUserDao_Impl contactCurrentUserDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contactCurrentUserDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public List<ContactCurrentUserEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // The list is presized to the row count. An empty table skips the loop and returns an
            // empty list.
            ArrayList<ContactCurrentUserEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new ContactCurrentUserEntity(cursor.getString(0)));
            }
            return arrayList;
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The query goes back to Room's pool only when this callable is garbage collected, not
        // after each call.
        this.query.release();
    }
}
