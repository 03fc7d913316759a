/*
 * Wires the ICallHistoryRepository binding to a CallHistoryRepository. It combines the call
 * history gateway, a call log mapper, call history storage, the call database, the calls data
 * manager and app configuration. Storage comes from a CallHistoryStorage_Factory held directly
 * rather than through a Provider, so its result is cast before being passed on.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.DataManagerCalls
import net.evvotec.sip.data.datasource.db.calls.CallDatabase
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ICallHistoryGateway
import net.evvotec.sip.data.datasource.storages.CallHistoryStorage
import net.evvotec.sip.data.datasource.storages.CallHistoryStorage_Factory
import net.evvotec.sip.data.model.contact.mapper.CallLogDataMapper
import net.evvotec.sip.data.repository.call.CallHistoryRepository
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideICallHistoryRepositoryFactory(
    module: RepositoryModule,
    private val callHistoryGateway: Provider<ICallHistoryGateway>,
    private val callLogDataMapper: Provider<CallLogDataMapper>,
    private val callHistoryStorageFactory: CallHistoryStorage_Factory,
    private val callDatabase: Provider<CallDatabase>,
    private val dataManagerCalls: Provider<DataManagerCalls>,
    private val appConfigRepository: Provider<IAppConfigRepository>
) : Factory<ICallHistoryRepository> {

    /**
     * The cast is checked at run time. If the storage factory returns anything other than a
     * CallHistoryStorage, get throws ClassCastException and no repository is built.
     */
    override fun get(): ICallHistoryRepository = CallHistoryRepository(
        callHistoryGateway.get(),
        callLogDataMapper.get(),
        callHistoryStorageFactory.get() as CallHistoryStorage,
        callDatabase.get(),
        dataManagerCalls.get(),
        appConfigRepository.get()
    )
}
