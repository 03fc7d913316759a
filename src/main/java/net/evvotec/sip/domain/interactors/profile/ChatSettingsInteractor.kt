/*
 * Routes chat-storage actions to the attachments and local-files repositories, running each
 * returned stream on the io scheduler. runChatSettingsAction hands this interactor to
 * ChatSettingsAction, so that action can reach these members.
 */
package net.evvotec.sip.domain.interactors.profile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers

class ChatSettingsInteractor(
    val mAttachmentsRepository: IAttachmentsRepository,
    private val mLocalFilesRepository: ILocalFilesRepository
) : IChatSettingsInteractor {

    /**
     * The element type is left open as Single<*>, so callers must know what loadCachedFiles emits.
     */
    override fun getLocalFiles(): Single<*> =
        mLocalFilesRepository.loadCachedFiles()
            .subscribeOn(Rx3Schedulers.io())

    override fun clearAttachments(): Completable =
        mAttachmentsRepository.getPendingUploads()
            .ignoreElement()
            .subscribeOn(Rx3Schedulers.io())

    override fun clearLocalFiles(): Completable =
        mLocalFilesRepository.clearLocalFiles()
            .subscribeOn(Rx3Schedulers.io())

    /**
     * fromAction runs the action lazily on each subscription, not when this method is called.
     */
    override fun runChatSettingsAction(): Completable =
        Completable
            .fromAction(ChatSettingsAction(this))
            .subscribeOn(Rx3Schedulers.io())

}
