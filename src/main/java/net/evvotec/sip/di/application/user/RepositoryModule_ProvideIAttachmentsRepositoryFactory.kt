/*
 * Builds the IAttachmentsRepository binding as a concrete AttachmentsRepository. Its inputs are a
 * binder proxy for the CAS gateway, the picker and chat attachment mappers, file utilities, the
 * message database manager and a time source. The factory keeps only providers, so nothing is
 * resolved until get is called. Every call constructs a fresh repository from whatever the
 * providers return at that moment.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.data.datasource.rest.gateways.cas.ICasGateway
import net.evvotec.sip.data.model.messaging.mapper.AttachmentsPickerDataMapper
import net.evvotec.sip.data.repository.messaging.AttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sip.utils.rx.RxServiceBinderProxy
import net.evvotec.sip.utils.time.ITime

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIAttachmentsRepositoryFactory(
    module: RepositoryModule,
    private val rxServiceBinderProxy: Provider<RxServiceBinderProxy<ICasGateway>>,
    private val attachmentsPickerDataMapper: Provider<AttachmentsPickerDataMapper>,
    private val filesUtil: Provider<IFilesUtil>,
    private val dataManagerMessages: Provider<IDataManagerMessages>,
    private val attachmentsMapper: Provider<AttachmentsMapper>,
    private val time: Provider<ITime>
) : Factory<IAttachmentsRepository> {

    /**
     * Arguments are positional and must follow the AttachmentsRepository constructor's parameter
     * order. Each provider's get runs once per call.
     */
    override fun get(): IAttachmentsRepository = AttachmentsRepository(
        rxServiceBinderProxy.get(),
        attachmentsPickerDataMapper.get(),
        filesUtil.get(),
        dataManagerMessages.get(),
        attachmentsMapper.get(),
        time.get()
    )
}
