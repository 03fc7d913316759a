package net.evvotec.sip.ui.mvp.presenters

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.data.datasource.storages.cache.InteractingChatsCache
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.domain.analytics.ChatAnalyticsHelper
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor
import net.evvotec.sip.domain.interactors.messaging.ICompanySmsRecentInteractor
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.domain.interactors.messaging.reactions.IReactionsInteractor
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatItemsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.MentionMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.views.IChatView
import net.evvotec.sip.ui.navigation.chats.ChatSmartRouter
import net.evvotec.sip.ui.widgets.ExtendedRecycleView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Presenter of one chat screen, made by the chat fragment with its chat component and the chat's
 * jid. Written from its callers: the fields are the ones ChatComponent's injectChatPresenter
 * fills, and the list tells it through [onVisibilityChanged] whether its first (newest) item is on
 * screen. While that item is visible the chat counts as read and the scroll-to-bottom button is
 * hidden.
 */
@InjectViewState
class ChatPresenter(
    component: ChatComponent?,
    val chatJid: String
) : BasePresenter<IChatView>(), ExtendedRecycleView.IFirstItemVisibilityListener {

    lateinit var context: Context
    lateinit var interactingChatsCache: InteractingChatsCache
    lateinit var chatInteractor: IChatInteractor
    lateinit var featureCheckerInteractor: IFeatureCheckerInteractor
    lateinit var chatFeaturesHelper: ChatFeaturesHelper
    lateinit var chatItemsMapper: ChatItemsMapper
    lateinit var uiChatContactsMapper: UiChatContactsMapper
    lateinit var uiContactsDataMapper: UiContactsDataMapper
    lateinit var subjectUpdateMapper: SubjectUpdateMapper
    lateinit var chatAnalyticsHelper: ChatAnalyticsHelper
    lateinit var filePreviewInteractor: IFilePreviewInteractor
    lateinit var chatSmartRouter: ChatSmartRouter
    lateinit var reactionsInteractor: IReactionsInteractor
    lateinit var mentionMapper: MentionMapper
    lateinit var companySmsRecentInteractor: ICompanySmsRecentInteractor
    lateinit var messageStatusMapper: MessageStatusMapper
    lateinit var attachmentsMapper: AttachmentsMapper

    val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)

    /** The jid of this screen's chat, as the chat callbacks read it. */
    val chatId: String get() = chatJid

    /** The loaded chat; null until the first chat result arrives. */
    @JvmField
    var chat: Chat? = null

    init {
        // Without a component nothing is injected and the presenter stays inactive.
        if (component != null) {
            component.injectChatPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (!isActive) return
        chatInteractor.setActiveChat(chatJid)
    }

    override fun onVisibilityChanged(z: Boolean) {
        if (!isActive) return
        viewState.showScrollToBottomButton(!z)
        if (z) {
            markLastRead()
        }
    }

    fun markLastRead() {
        addDisposable(
            chatInteractor.markChatRead(chatJid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.showUserHasUnreadMessages(false) }, { logger.logThrowable(it, null) })
        )
    }

    override fun onDestroy() {
        if (isActive) {
            chatInteractor.resetActiveChat(chatJid)
            chatInteractor.onChatClosed(chatJid)
        }
        super.onDestroy()
    }
}
