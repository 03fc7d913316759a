/*
 * Hands out the contact database's ppnsDao() under the ContactPPNsDao type. The database is
 * fetched from its provider on each get() call, and a null DAO is rejected.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactPPNsDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideContactPrimaryPhoneDaoFactory(
  @JvmField val contactAppDatabaseProvider: Provider<ContactAppDatabase>
) : Factory<ContactPPNsDao> {
  public override fun `get`(): ContactPPNsDao {
    val contactDatabase: ContactAppDatabase = contactAppDatabaseProvider.get()
    val dao: ContactPPNsDao = contactDatabase.ppnsDao()
    // Throws a NullPointerException if ppnsDao() returned null, so consumers never see a null
    // ContactPPNsDao.
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
