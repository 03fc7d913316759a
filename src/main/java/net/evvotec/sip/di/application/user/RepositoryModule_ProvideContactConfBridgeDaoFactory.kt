/*
 * Hands out the contact database's confBridgeDao() as a ContactConfBridgeDao. The database is read
 * from its provider on every get() call, and a null DAO is rejected.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideContactConfBridgeDaoFactory(
  @JvmField val contactAppDatabaseProvider: Provider<ContactAppDatabase>
) : Factory<ContactConfBridgeDao> {
  public override fun `get`(): ContactConfBridgeDao {
    val contactDatabase: ContactAppDatabase = contactAppDatabaseProvider.get()
    val dao: ContactConfBridgeDao = contactDatabase.confBridgeDao()
    // Throws a NullPointerException when the database returns null, so code that injects this DAO
    // can rely on it being non-null.
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
