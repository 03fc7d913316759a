/*
 * Room insertion adapter that writes CNameEntity rows into caller_name. Its SQL is compiled once
 * per statement acquisition, and bind fills the three placeholders for each entity.
 */
package net.evvotec.sip.data.datasource.db.calls.cname;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class CNameInsertionAdapter extends EntityInsertionAdapter<CNameEntity> {
    @Override
    public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is deleted and the new
        // row is written.
        return "INSERT OR REPLACE INTO `caller_name` (`number_original`,`display_name`,`number_international`) VALUES (?,?,?)";
    }

    public CNameInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, CNameEntity cNameEntity) {
        // Bind indices start at 1 and must follow the column order in createQuery.
        supportSQLiteStatement.bindString(1, cNameEntity.getNumberOriginal());
        supportSQLiteStatement.bindString(2, cNameEntity.getDisplayName());
        supportSQLiteStatement.bindString(3, cNameEntity.getNumberInternational());
    }
}
