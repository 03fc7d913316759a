/*
 * Declares the Room database for contacts: it registers nine entity classes, including the nested
 * Phone and PrimaryPhoneNumber tables of ContactADEntity, at schema version 6. It exposes one
 * abstract DAO getter per contact source, which Room implements in generated code. Callers reach
 * the tables only through these DAOs, and the companion holds one shared reference to a built
 * database.
 */
package net.evvotec.sip.data.datasource.db.newcontacts

import androidx.room.Database
import androidx.room.RoomDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDao
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactIdEntity
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDao
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeEntity
import net.evvotec.sip.data.datasource.db.newcontacts.currentuser.ContactCurrentUserDao
import net.evvotec.sip.data.datasource.db.newcontacts.currentuser.ContactCurrentUserEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDao
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactPPNsDao
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactPPNsEntity

/**
 * Room compares this version with the one stored on disk when opening, so raising it needs a
 * matching migration or a destructive fallback where the database is built.
 */
@Database(
    entities = [
        ContactPersonalEntity::class,
        ContactADEntity::class,
        ContactADEntity.Phone::class,
        ContactADEntity.PrimaryPhoneNumber::class,
        ContactIdEntity::class,
        ContactCurrentUserEntity::class,
        ContactPPNsEntity::class,
        ContactConfBridgeEntity::class,
        ContactFavoritesEntity::class,
    ],
    version = 6
)
public abstract class ContactAppDatabase : RoomDatabase() {

    public abstract fun personalDao(): ContactPersonalDao
    public abstract fun adDao(): ContactADDao
    public abstract fun currentUserDao(): ContactCurrentUserDao
    public abstract fun ppnsDao(): ContactPPNsDao
    public abstract fun confBridgeDao(): ContactConfBridgeDao
    public abstract fun favoritesDao(): ContactFavoritesDao

    public companion object {

        @JvmField
        @Volatile
        public var instance: ContactAppDatabase? = null
    }
}
