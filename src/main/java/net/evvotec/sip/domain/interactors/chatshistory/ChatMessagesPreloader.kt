/*
 * Holds the repositories and state shared by the preload helpers. PreloadChatMapper loads a chat's
 * last page through messagingRepository, and StoreLastPageMapper writes it through chatRepository.
 * PreloadStartedConsumer records the chat set, and PreloadFailedConsumer logs errors through
 * logger.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
public class ChatMessagesPreloader(
    public val chatRepository: IChatRepository,
    public val messagingRepository: IMessagingRepository,
    public val appConfigRepository: IAppConfigRepository,
    public val contactRepository: IContactRepository
) {

    public val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)
    /**
     * Starts empty and is replaced as a whole by PreloadStartedConsumer.
     */
    public var chatsToPreload: Set<PreloadedChat> = setOf()
    public var preloadObserver: CallbackCompletableObserver? = null

    /**
     * Equality uses both chatJid and chatMode, so a set can hold the same chatJid once for each
     * mode.
     */
    public data class PreloadedChat(
        public val chatJid: String,
        public val chatMode: ChatMode
    )
}
