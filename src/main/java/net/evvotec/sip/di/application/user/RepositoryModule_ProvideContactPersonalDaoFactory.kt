/*
 * Hands out the contact database's personalDao() as a ContactPersonalDao. The database is read
 * from its provider on each get() call, and a null DAO stops with an exception.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideContactPersonalDaoFactory(
  @JvmField val contactAppDatabaseProvider: Provider<ContactAppDatabase>
) : Factory<ContactPersonalDao> {
  public override fun `get`(): ContactPersonalDao {
    val contactDatabase: ContactAppDatabase = contactAppDatabaseProvider.get()
    val dao: ContactPersonalDao = contactDatabase.personalDao()
    // A null DAO here raises a NullPointerException at injection time rather than later, where the
    // DAO is first used.
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
