/*
 * Supplies IAttachmentValidator to the Dagger graph as an AttachmentValidator built from the
 * attachments repository, the local files repository and the files utility. Each call to get
 * resolves those three providers at that moment and passes their results to a new validator.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.messaging.AttachmentValidator
import net.evvotec.sip.domain.interactors.messaging.IAttachmentValidator
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository
import net.evvotec.sip.utils.io.IFilesUtil

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIAttachmentValidatorFactory(
    module: RepositoryModule,
    private val attachmentsRepository: Provider<IAttachmentsRepository>,
    private val localFilesRepository: Provider<ILocalFilesRepository>,
    private val filesUtil: Provider<IFilesUtil>
) : Factory<IAttachmentValidator> {

    /**
     * Providers are resolved left to right in constructor order. If any one throws, the exception
     * propagates and no validator is built.
     */
    override fun get(): IAttachmentValidator = AttachmentValidator(attachmentsRepository.get(),
        localFilesRepository.get(), filesUtil.get())
}
