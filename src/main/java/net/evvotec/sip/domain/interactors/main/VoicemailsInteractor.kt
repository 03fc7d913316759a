/*
 * Voicemail operations that delegate to repositories and cache the unread count and the usage
 * percent in global storage. Each delete or read-status change re-reads the service info
 * afterwards, and if that re-read fails, ResultMapper case 3 returns the cached values instead.
 * Blocking calls go straight to the blocked-number repository. Paging, search and transcription
 * calls forward to their repositories with light argument shaping.
 */
package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.interactors.fcm.CaseMappingFunction
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sip.ui.fragments.voicemail.TranscriptionState
import net.evvotec.sip.ui.mvp.presenters.TranscriptionStateMapper

class VoicemailsInteractor(
    val globalStorage: IGlobalStorage,
    val voicemailsRepository: IVoicemailsRepository,
    val notificationsRepository: INotificationsRepository,
    val contactRepository: IContactRepository,
    val blockedNumberRepository: IBlockedNumberRepository,
    val voicemailSettingsRepository: IVoicemailSettingsRepository,
    val phoneParser: IPhoneParser,
    val remoteConfig: IRemoteConfig
) : IVoicemailsInteractor {

    /**
     * Created once per instance, and logs the construction at once.
     */
    val logger =
        LoggerFactory.getLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls.VoiceMail).apply { info("[VoicemailsInteractor()]") }

    override fun blockNumber(number: BlockedPhoneNumber): Completable {
        return blockedNumberRepository.blockNumber(number)
    }

    override fun unblockNumber(number: BlockedPhoneNumber): Completable {
        return blockedNumberRepository.unblockNumber(number)
    }

    override fun blockNumberCheck(phoneNumber: String): Single<Boolean> {
        return blockedNumberRepository.checkBlocked(phoneNumber)
    }

    override fun deleteAllVoicemails(): Single<VoicemailsServiceInfo> {
        logger.info("[VoicemailsInteractor.deleteAllRecords]")
        // If the recount fails, ResultMapper case 3 returns getCachedVoicemailsServiceInfo() from global storage
        // instead of an error. A failure of deleteAllRecords itself still propagates.
        return voicemailsRepository.deleteAllRecords().andThen(getVoicemailsServiceInfo().onErrorReturn(ResultMapper(this, 3)))
    }

    override fun deleteVoicemails(ids: IntArray): Single<VoicemailsServiceInfo> {
        logger.info("[VoicemailsInteractor.deleteRecords]")
        // Uses the same recount-with-cached-fallback pattern as deleteAllVoicemails, applied only
        // to the given ids.
        return voicemailsRepository.deleteVoicemails(ids)
            .andThen(getVoicemailsServiceInfo().onErrorReturn(ResultMapper(this, 3)))
    }

    override fun setVoicemailsRead(
        ids: IntArray?,
        read: Boolean
    ): Single<VoicemailsServiceInfo> {
        logger.info("[VoicemailsInteractor.updateRecordsWasRead]")
        // ids may be null, and what null means is left to updateReadStatus.
        return voicemailsRepository.updateReadStatus(ids, read)
            .andThen(getVoicemailsServiceInfo().onErrorReturn(ResultMapper(this, 3)))
    }

    override fun deleteAllReadVoicemails(): Single<VoicemailsServiceInfo> {
        logger.info("[VoicemailsInteractor.deleteAllRecordsWithReadStatus]")
        return voicemailsRepository.deleteAllRecordsWithReadStatus().andThen(getVoicemailsServiceInfo().onErrorReturn(ResultMapper(this, 3)))
    }

    override fun getVoicemailsServiceInfo(): Single<VoicemailsServiceInfo> {
        logger.info("[VoicemailsInteractor.getVoicemailsServiceInfo]")
        logger.info("[VoicemailsInteractor.getUnreadVoicemailsCount]")
        // Each success writes to global storage before the zip. If the zip later fails, a source
        // that already succeeded may still have updated its cache.
        val global = (voicemailsRepository.getUnreadCount() as Single<Int>).doOnSuccess(globalStorage::setVoicemailUnreadCount)
        logger.info("[VoicemailsInteractor.getVoicemailUsage]")
        val usage =
            (voicemailsRepository.getVoicemailUsage() as Single<Int>).doOnSuccess(globalStorage::setVoicemailUsedPercent)
        // Zip subscribes to both sources and pairs the unread count with the usage percent, e.g. 4
        // unread and 37 used give VoicemailsServiceInfo(4, 37).
        return Single.zip(
            global,
            usage,
            BiFunction { unreadCount, summary ->
                VoicemailsServiceInfo(unreadCount, summary)
            })
    }

    override fun observeVoicemails(): Flowable<*> {
        return voicemailsRepository.observeVoicemails()
    }

    override fun observeVoicemailsPage(
        page: Int,
        reload: Boolean,
        limit: Int?
    ): Observable<VoicemailRecords> {
        logger.info("[VoicemailsInteractor.getVoicemails]")
        // A null or negative limit both become null, so -1 maps to null while 20 stays 20.
        val actualLimit = when {
            limit == null -> null
            limit < 0 -> null
            else -> limit
        }
        return voicemailsRepository.observeVoicemailPage(page, reload, actualLimit) as Observable<VoicemailRecords>
    }

    override fun isAudioPlayerEnabled(): Boolean {
        return remoteConfig.isPauseSeekToVoicemailEnabled
    }

    override fun observeVoicemailsByIds(ids: List<Int>): Flowable<*> {
        // Emits again on each blocked-number change. After CaseMappingFunction case 2,
        // ResultMapper case 2 keeps the ids found in that value, in the order of ids. BUFFER holds
        // every item while downstream lags.
        return blockedNumberRepository
            .observeBlockedNumbers()
            .map(CaseMappingFunction(2))
            .map(ResultMapper<Any, Any>(ids, 2))
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun loadMoreVoicemails(offset: Int): Observable<VoicemailRecords> {
        // The offset goes in as the page argument, with no reload and no limit.
        return observeVoicemailsPage(offset, false, null)
    }

    /**
     * Zeroes only the cached unread count and clears the voicemail notification. No repository
     * call is made.
     */
    override fun refresh() {
        with(globalStorage) {
            setVoicemailUnreadCount(0)
        }
        notificationsRepository.clearVoicemailNotification()
    }

    override fun searchVoicemails(number: String): Single<*> {
        return contactRepository.searchByPhone(
            PhoneSearchParams.ByNumberOrExtension(
                number,
                phoneParser
            )
        )
    }

    /**
     * Delegates to getVoicemailsServiceInfo, so it also refreshes both cached values.
     */
    override fun getVoicemailUsage(): Single<VoicemailsServiceInfo> {
        return getVoicemailsServiceInfo()
    }

    override fun getTranscriptionConfig(): Single<Boolean> {
        // The cast to Single<Boolean> is unchecked, so a non-Boolean value fails only where a
        // subscriber uses it.
        return voicemailSettingsRepository.getVoicemailSettings(false)
            .map(CaseMappingFunction(1)) as Single<Boolean>
    }

    /**
     * With transcription off no request is made and NotAvailable is emitted.
     */
    override fun loadTranscription(voicemailId: Int, isTranscriptionEnabled: Boolean): Single<TranscriptionState> {
        if (!isTranscriptionEnabled) return Single.just(TranscriptionState.NotAvailable)
        logger.info("[VoicemailsInteractor.getVoicemailTranscription]")
        // The Int id is widened to Long for the repository, and TranscriptionStateMapper turns the
        // response into a TranscriptionState.
        return voicemailsRepository.getVoicemailTranscription(voicemailId.toLong()).map(TranscriptionStateMapper) as Single<TranscriptionState>
    }

    override fun getTranscription(voicemail: Voicemail): Single<*> {
        // Unlike loadTranscription, this ignores the transcription setting and returns the raw
        // repository response.
        return voicemailsRepository.getVoicemailTranscription(voicemail.voicemailId.toLong())
    }

    override fun getNewVoicemailsCount(): Int {
        // Reads only the cached count, which holds whatever getVoicemailsServiceInfo or refresh
        // last wrote.
        return globalStorage.getVoicemailUnreadCount()
    }

    override fun getCachedVoicemailsServiceInfo(): VoicemailsServiceInfo {
        logger.info("[VoicemailsInteractor.getCachedVoicemailsServiceInfo]")
        // Also serves as the error fallback for recounts after changes, so it reflects the last
        // successful read or refresh.
        return VoicemailsServiceInfo(
            globalStorage.getVoicemailUnreadCount(),
            globalStorage.getVoicemailUsedPercent()
        )
    }

}
