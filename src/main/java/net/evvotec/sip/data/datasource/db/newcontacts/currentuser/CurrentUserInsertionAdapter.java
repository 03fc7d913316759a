/*
 * Room insertion adapter that writes a ContactCurrentUserEntity's user id into the single id
 * column of contact_current_user.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.currentuser;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class CurrentUserInsertionAdapter extends EntityInsertionAdapter<ContactCurrentUserEntity> {
    @Override
    public String createQuery() {
        // OR REPLACE overwrites a conflicting row instead of failing the insert.
        return "INSERT OR REPLACE INTO `contact_current_user` (`id`) VALUES (?)";
    }

    public CurrentUserInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, ContactCurrentUserEntity contactCurrentUserEntity) {
        // Placeholder 1 is the only one in the query and takes the entity's user id.
        supportSQLiteStatement.bindString(1, contactCurrentUserEntity.getUserId());
    }
}
