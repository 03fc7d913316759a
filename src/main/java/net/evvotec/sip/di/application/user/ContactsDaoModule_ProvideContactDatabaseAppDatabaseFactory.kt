/*
 * Supplies the contact Room database to Dagger. It builds the database on the first request and
 * afterwards returns the cached ContactAppDatabase.instance. The IPhoneParser is needed only by
 * Migration4to5.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.migrations.Migration1to2
import net.evvotec.sip.data.datasource.db.newcontacts.migrations.Migration2to3
import net.evvotec.sip.data.datasource.db.newcontacts.migrations.Migration3to4
import net.evvotec.sip.data.datasource.db.newcontacts.migrations.Migration4to5
import net.evvotec.sip.domain.model.contact.IPhoneParser

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ContactsDaoModule_ProvideContactDatabaseAppDatabaseFactory(
    module: ContactsDaoModule?,
    contextProvider: Provider<Context>,
    phoneParserProvider: Provider<IPhoneParser>
) : Factory<ContactAppDatabase> {
    val contextProvider: Provider<Context>
    val phoneParserProvider: Provider<IPhoneParser>
    override fun get(): ContactAppDatabase {
        // Both providers are resolved on every call and outside the lock, including calls that end
        // up returning the cached instance.
        val context = contextProvider.get()
        val phoneParser = phoneParserProvider.get()
        // The contact database is built once and shared under the class lock
        return synchronized(ContactAppDatabase::class.java) {
            var database = ContactAppDatabase.instance
            if (database == null) {
                // CONTACT_DB is the file name Room opens or creates in the app's database
                // directory.
                val builder: RoomDatabase.Builder<ContactAppDatabase> =
                    Room.databaseBuilder(context, ContactAppDatabase::class.java, "CONTACT_DB")
                // The first three steps get explicit versions 1→2, 2→3 and 3→4. Room chains the
                // registered steps from the stored version when it opens the file, and because
                // this builder sets no destructive fallback, an upgrade without a registered path
                // fails.
                builder.addMigrations(
                    Migration1to2(1, 2),
                    Migration2to3(2, 3),
                    Migration3to4(3, 4),
                    Migration4to5(phoneParser)
                )
                database = builder.build()
                ContactAppDatabase.instance = database
            }
            database
        }
    }

    init {
        this.contextProvider = contextProvider
        this.phoneParserProvider = phoneParserProvider
    }
}
