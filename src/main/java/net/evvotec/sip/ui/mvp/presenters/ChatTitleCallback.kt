/*
 * Routes the chat title screen's reactive results back into the presenter. One instance is built
 * per operation code and passed wherever a stream needs a mapping function or a consumer for
 * values or errors. The mapping path turns a chat into a title result, and for single chats it
 * starts a contact-name subscription whose callbacks are further instances of this class.
 * Callbacks share state only through the presenter: they write fields such as currentChat,
 * companySmsGroup, connectionStatus and pendingLoad, then ask it to refresh the header, icon, menu
 * or subtitle.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.text.TextUtils
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.ui.mvp.model.chat.UiConnectionStatus
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

/**
 * Groups the chat title presenter's callbacks; [operation] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class ChatTitleCallback(private val presenter: ChatTitlePresenter,
                        private val operation: Int) : Action1<Any?>, Consumer<Any?>, Func1<Any?, Any> {

    /**
     * Operation 7 turns a chat into a title result. Every other code treats the input as a
     * Presence and returns its status text, so an instance whose code belongs to c or accept would
     * fail the cast here.
     */
    override fun c_4(`object`: Any?): Any =
        when (operation) {
            7 -> {
                val chatWithContact = `object` as ChatWithContact
                // Stored before any subscription starts, because operation 13 reads currentChat
                // when it picks the chat icon.
                presenter.currentChat = chatWithContact
                // Non-single chats need no contact lookup, so the same chat is wrapped and emitted
                // unchanged.
                if (!chatWithContact.chat.isSingleChat()) {
                    ScalarSynchronousSingle(chatWithContact)
                } else {
                    // Cancels the previous contact-name subscription so that repeated single-chat
                    // emissions keep at most one alive.
                    unsubscribeQuietly(presenter.titleSubscription)
                    val jid = presenter.jid
                    val subscription = presenter.chatTitleInteractor.observeContactName(jid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .t(
                            ChatTitleCallback(presenter, 13),
                            ChatTitleCallback(presenter, 14)
                        )
                    // Registered with the presenter and also kept in titleSubscription, so the
                    // next single-chat emission can cancel it first.
                    presenter.addSubscription(subscription)
                    presenter.titleSubscription = subscription
                    // For a single chat, the result is built from the chat title stream for the
                    // same jid. Callback 10 expects a CompanySmsGroup and callback 11 expects a
                    // Throwable.
                    presenter.chatTitleInteractor.observeChatTitle(jid)
                        .y()
                        .e(ChatTitleCallback(presenter, 10))
                        .j(ChatWithContactFunction(chatWithContact, 2))
                        .c(ChatTitleCallback(presenter, 11))
                        .m(ChatWithContactFunction(chatWithContact, 0))
                }
            }
            else -> {
                val presence = `object` as Presence
                presenter.presenceMapper.getStatusText(presenter.context, presence, false)
            }
        }

    /**
     * Code 14, passed for the contact-name stream, has no case here and falls into the final
     * branch, which logs the throwable.
     */
    override fun c(`object`: Any?) {
        when (operation) {
            0 -> {
                val feature = `object` as Feature
                presenter.chatFeaturesHelper.feature = feature
                presenter.updateMenuItems()
            }
            1 -> {
                val throwable = `object` as Throwable
                presenter.logger.logThrowable(throwable, null)
            }
            2 -> {
                val chatItem3 = `object` as ChatWithContact
                presenter.currentChat = chatItem3
                presenter.updateChatHeader(chatItem3)
            }
            3 -> {
                val throwable = `object` as Throwable
                presenter.logger.logWithMessage(throwable, "Run chat operation error.", null)
                presenter.view.showChatOperationError(2132017567)
            }
            8 -> {
                val chatItem1 = `object` as ChatWithContact
                val myself = presenter.chatInteractor.currentUserJid
                val chat = chatItem1.chat
                // Example: a group chat whose participants lack the current user's jid sets
                // pendingLoad to true. A single chat always sets it to false.
                presenter.pendingLoad = chat.isGroupChat() &&
                        !chat.participants.contains(myself)
                presenter.updateChatHeader(chatItem1)
            }
            9 -> {
                val throwable = `object` as Throwable
                presenter.logger.logWithMessage(throwable, "Get chat error.", null)
            }
            10 -> {
                val smsGroup = `object` as CompanySmsGroup?
                presenter.companySmsGroup = smsGroup
            }
            11 -> {
                val throwable = `object` as Throwable
                presenter.logger.logThrowable(throwable, null)
            }
            12 -> {
                val throwable = `object` as Throwable
                presenter.logger.logWithMessage(throwable, "getPresenceText() failed", null)
            }
            13 -> {
                val smsGroup = `object` as CompanySmsGroup?
                presenter.companySmsGroup = smsGroup
                // True only for a non-null group whose phone is null or empty. A null group gives
                // false.
                val hasMultipleNumbers = smsGroup != null && TextUtils.isEmpty(smsGroup.phone)
                presenter.view.updateChatIcon(
                    presenter.contactItemsDataMapper.getIconResId(
                        true,
                        presenter.currentChat.chat.isSingleChat(),
                        hasMultipleNumbers
                    )
                )
            }
            else -> {
                val throwable = `object` as Throwable
                presenter.logger.logThrowable(throwable, null)
            }
        }
    }

    /**
     * Codes 4 and 6 ignore their argument. Any code other than 4, 6, 16 and 17 must receive a
     * Throwable.
     */
    override fun accept(`object`: Any?) {
        when (operation) {
            4 -> {
                presenter.view.showProgress(2132018217)
            }
            6 -> {
                presenter.view.showChatOperationError(2132017558)
            }
            16 -> {
                val status = `object` as UiConnectionStatus
                // Keeps the latest connection status on the presenter before the subtitle is
                // rebuilt for presenter.chat.
                presenter.connectionStatus = status
                presenter.updateSubtitle(false, presenter.chat)
            }
            17 -> {
                val throwable = `object` as Throwable
                presenter.logger.logWithMessage(throwable, "Spy connection status error.", null)
                presenter.view.updateChatSubtitle(presenter.context.getString(2132017617))
            }
            else -> {
                // The message includes the jid the presenter holds at the moment the failure is
                // handled.
                val throwable = `object` as Throwable
                presenter.logger.logWithMessage(throwable, "Cannot find contact with jid:" +
                        presenter.jid, null)
            }
        }
    }
}
