/*
 * Supplies the BlockedPhoneNumbersDao by asking the injected BlockedPhoneNumbersDatabase for it.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDao
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDatabase

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class RepositoryModule_ProvideBlockedPhoneNumbersDaoFactory(
  public val databaseProvider: Provider<BlockedPhoneNumbersDatabase>,
) : Factory<BlockedPhoneNumbersDao> {
  public override fun `get`(): BlockedPhoneNumbersDao {
    val database: BlockedPhoneNumbersDatabase = databaseProvider.get()
    // The DAO is requested from the database on every call, and this factory keeps no reference to
    // it.
    val dao: BlockedPhoneNumbersDao = database.blockedPhoneNumbersDao()
    // If the database hands back null, this call throws instead of injecting a null DAO.
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
