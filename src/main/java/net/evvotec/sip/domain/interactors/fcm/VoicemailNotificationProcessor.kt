/*
 * Handles a voicemail push by raising the stored unread voicemail count first. If new voicemails
 * from the sender are silenced, it reports the push as not user-facing; otherwise it shows a
 * notification and reports the push as displayed. It looks up the sender in contacts only for the
 * first unread voicemail, so that a contact name can be shown. In every case it then starts
 * fetching the voicemail by its id.
 */
package net.evvotec.sip.domain.interactors.fcm

import app.callbacks.LambdaDispatcher
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.fcm.FcmScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.model.gcm.VoicemailGcmData
import net.evvotec.sip.domain.model.voicemail.VoicemailNotificationContent
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
import net.evvotec.sip.gcm.FcmProcessingResult
import net.evvotec.sip.utils.rx.DefaultCompletableObserver
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@FcmScope
class VoicemailNotificationProcessor(
    private val globalStorage: IGlobalStorage,
    private val contactRepository: IContactRepository,
    private val phoneParser: IPhoneParser,
    private val notificationsRepository: INotificationsRepository,
    private val voicemailsRepository: IVoicemailsRepository,
    private val silentModeRepository: ISilentModeRepository,
    private val noUserFacingPushProcessingResultProvider: INoUserFacingPushProcessingResultProvider,
) : IVoicemailNotificationProcessor {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls.VoiceMail)

    override fun processVoicemail(data: VoicemailGcmData, callback: (FcmProcessingResult) -> Unit) {
        // The count is raised and saved before the silence check, so silenced voicemails still add
        // to it. For example, a stored 0 becomes 1 and takes the contact lookup path, while a
        // stored 2 becomes 3 and shows the push data unchanged.
        val unreadMessagesCount: Int = globalStorage.intSetting + 1
        globalStorage.setVoicemailUnreadCount(unreadMessagesCount)
        val sender = data.sender
        val isVoicemailSilenced = silentModeRepository.isNewVoicemailsSilenced(sender)
        // When isVoicemailSilenced is true, no notification is built and the push is reported as
        // not user-facing.
        if (isVoicemailSilenced) {
            callback.invoke(noUserFacingPushProcessingResultProvider.getProcessingResult())
        } else {
            if (unreadMessagesCount == 1) {
                // Stays empty unless the lookup finds a name. In that case the push's senderName
                // is used, or an empty string when it is null.
                var senderName = ""
                val senderDisplayName = data.senderName ?: ""
                val voicemailNotificationContent = VoicemailNotificationContent(
                    id = data.id,
                    totalUnreadCount = data.totalUnreadCount,
                    sender = sender,
                    senderDisplayName = senderDisplayName,
                    unreadNotificationsCount = unreadMessagesCount
                )
                try {
                    // blockingGet holds the calling thread until the search finishes. A lookup
                    // error maps to an empty name, and anything thrown outside that chain is
                    // caught and logged below.
                    senderName = contactRepository.searchByPhone(
                        PhoneSearchParams.ByNumberOrExtension(sender, phoneParser)
                    ).map { obj: Contact -> obj.displayName }
                        .onErrorReturn { "" }
                        .blockingGet()
                } catch (e: Throwable) {
                    logger.logThrowableWithObject(e, "[receiving contact data by phone failed with error]", null)
                }
                if (senderName.isNotEmpty()) {
                    voicemailNotificationContent.senderDisplayName = senderName
                }
                // The push data is rebuilt from the content so that a contact name, when one is
                // found, replaces the sender name from the push.
                notificationsRepository.showVoicemailNotification(
                    VoicemailGcmData(
                        id = voicemailNotificationContent.id,
                        totalUnreadCount = voicemailNotificationContent.totalUnreadCount,
                        sender = voicemailNotificationContent.sender,
                        senderName = voicemailNotificationContent.senderDisplayName,
                    ),
                    voicemailNotificationContent.unreadNotificationsCount
                )
            } else {
                notificationsRepository.showVoicemailNotification(data, unreadMessagesCount)
            }
            // Reached for both the first and later voicemails, once the notification call has
            // returned.
            callback.invoke(FcmProcessingResult.DISPLAYED)
        }
        // Runs whether or not the voicemail was silenced, and after the callback has been invoked.
        // observeOn only moves delivery of completion or error onto the IO scheduler; it does not
        // choose where the fetch is subscribed.
        voicemailsRepository.fetchVoicemail(data.id)
            .observeOn(Rx3Schedulers.getIoScheduler())
            .subscribe(DefaultCompletableObserver(logger))
    }
}
