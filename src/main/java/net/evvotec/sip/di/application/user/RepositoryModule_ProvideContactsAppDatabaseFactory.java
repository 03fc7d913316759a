/*
 * A Dagger factory returns the single Room ContactAppDatabase for the process. get() locks on the
 * ContactAppDatabase class and returns the static instance when one exists. Otherwise it builds
 * the CONTACT_DB database with three chained migrations, stores the result in the static field and
 * returns it.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase;
import net.evvotec.sip.data.datasource.db.newcontacts.migrations.Migration1to2;
import net.evvotec.sip.data.datasource.db.newcontacts.migrations.Migration2to3;
import net.evvotec.sip.data.datasource.db.newcontacts.migrations.Migration3to4;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideContactsAppDatabaseFactory implements Factory<ContactAppDatabase> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideContactsAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactAppDatabase get() {
    Context context = contextProvider.get();
    ContactAppDatabase database;
    // Builds the shared database instance once
    synchronized (ContactAppDatabase.class) {
      // Reading the field inside the lock keeps two threads from both seeing null and building two
      // databases.
      database = ContactAppDatabase.instance;
      if (database == null) {
        RoomDatabase.Builder<ContactAppDatabase> builder =
            Room.databaseBuilder(context, ContactAppDatabase.class, "CONTACT_DB");
        // The chained migrations let Room upgrade an older file step by step, so a version 1
        // database runs 1→2, then 2→3, then 3→4.
        builder.addMigrations(new Migration1to2(1, 2));
        builder.addMigrations(new Migration2to3(2, 3));
        builder.addMigrations(new Migration3to4(3, 4));
        database = builder.build();
        // Storing the instance here makes later calls from any factory return this same database.
        ContactAppDatabase.instance = database;
      }
    }
    return database;
  }
}
