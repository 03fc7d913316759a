/*
 * Hands out the contact database's adDao() as a ContactADDao, fetching the database from its
 * provider on each get() call and rejecting a null result.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideContactADDaoFactory(
  @JvmField val contactAppDatabaseProvider: Provider<ContactAppDatabase>
) : Factory<ContactADDao> {
  public override fun `get`(): ContactADDao {
    val contactDatabase: ContactAppDatabase = contactAppDatabaseProvider.get()
    val dao: ContactADDao = contactDatabase.adDao()
    // checkNotNullFromProvides throws a NullPointerException if the database returns null, so
    // callers of get() never receive a null DAO.
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
