/*
 * Assembles a BlockedNumberRepository from four parts: the blocked-number API, the DAO, a
 * BlockedPhoneNumberMapper and the database itself. Unlike the other inputs, the mapper comes from
 * a concrete BlockedPhoneNumberMapper_Factory rather than a Provider, so get() calls that factory
 * directly.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper_Factory
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDao
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDatabase
import net.evvotec.sip.data.datasource.rest.apis.api.BlockedPhoneNumberApi
import net.evvotec.sip.data.repository.block.BlockedNumberRepository
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class RepositoryModule_ProvideBlockedNumberRepositoryFactory(
  // The module instance is not used by this factory.
  module: RepositoryModule,
  public val apiProvider: Provider<BlockedPhoneNumberApi>,
  public val daoProvider: Provider<BlockedPhoneNumbersDao>,
  public val mapperFactory: BlockedPhoneNumberMapper_Factory,
  public val databaseProvider: Provider<BlockedPhoneNumbersDatabase>,
) : Factory<IBlockedNumberRepository> {
  /**
   * Dependencies are pulled in constructor order, and a fresh repository is returned on each call.
   */
  public override fun `get`(): IBlockedNumberRepository {
    val api: BlockedPhoneNumberApi = apiProvider.get()
    val dao: BlockedPhoneNumbersDao = daoProvider.get()
    // The mapper factory's get() is called each time, so whether the mapper is reused depends on
    // that factory.
    val mapper: BlockedPhoneNumberMapper = mapperFactory.get()
    val database: BlockedPhoneNumbersDatabase = databaseProvider.get()
    return BlockedNumberRepository(api, dao, mapper, database)
  }
}
