/*
 * Drives the chat-list action mode. Each selection update is copied into chatItems and, while the
 * presenter is started, turned into visibility flags for the pin, mute, delete, mark-as-read and
 * mark-as-unread actions. The pin, mute and delete flags are set at once. The two read-state flags
 * wait for the interactor's per-chat unread counts and are set later on the main thread.
 * runChatOperation runs a given Completable with progress shown and failures reported.
 * updateChatItems touches the view only after started is set to true, which must follow injection.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryInteractor
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.ui.mvp.model.chatshistory.ChatsHistoryItem
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.IChatsHistoryActionModeView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class ChatsHistoryActionModePresenter : BasePresenter<IChatsHistoryActionModeView>() {

    @Inject
    lateinit var chatsHistoryInteractor: IChatsHistoryInteractor

    @Inject
    lateinit var chatFeaturesHelper: ChatFeaturesHelper

    /**
     * The current selection. Each call to updateChatItems replaces it wholesale rather than
     * merging.
     */
    val chatItems = ArrayList<ChatsHistoryItem>()

    /**
     * Set by the action mode callback once the presenter is injected; menu actions need it. It is
     * the flag that [updateChatItems] reads as isActive.
     */
    var started: Boolean
        get() = isActive
        set(value) {
            isActive = value
        }

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)

    fun updateChatItems(chatItems: ArrayList<ChatsHistoryItem>) {
        this.chatItems.run {
            clear()
            if (chatItems.isEmpty()) {
                // An emptied selection closes action mode. The started block below still runs with
                // an empty list, so every flag stays false and saveChats gets an empty list.
                if (isActive) {
                    viewState.hideProgress()
                    viewState.finishActionMode()
                }
            } else {
                addAll(chatItems)
            }
            if (isActive) {
                var hasSelectionAtLeastOneMuted = false
                var hasSelectionAtLeastOneArchived = false
                var hasSelectionAtLeastOneNotBroadcast = false
                // Starting from isNotEmpty() keeps delete hidden for an empty selection even
                // though the loop never clears the flag.
                var hasSelectionOnlyBroadcastAndChannels = isNotEmpty()
                for (item in this) {
                    val isGroup = item.isGroup
                    val isChannel = item.isChannel

                    if (!hasSelectionAtLeastOneArchived && item.isArchived) {
                        hasSelectionAtLeastOneArchived = true
                    }
                    if (!hasSelectionAtLeastOneNotBroadcast && !item.isBroadcast) {
                        hasSelectionAtLeastOneNotBroadcast = true
                    }
                    // The mute flag turns true on the first item that is not pinned and is passed
                    // to setMuteVisible together with the group-and-single-chat feature flag.
                    if (!hasSelectionAtLeastOneMuted && !item.isPinned) {
                        hasSelectionAtLeastOneMuted = true
                    }
                    // Stays true only while every selected item is a channel that is not a group
                    if (!(isChannel && !isGroup)) {
                        hasSelectionOnlyBroadcastAndChannels = false
                    }
                }
                val isGroupAndSingleChatEnabled = chatFeaturesHelper.isGroupAndSingleChatEnabled()

                // The interactor is handed the selected chat JIDs and emits a map of unread counts
                // keyed by JID. Its result is observed on the main thread before touching the
                // view.
                val jids = chatsHistoryInteractor.saveChats(map { it.chatJid })
                    .observeOn(AndroidSchedulers.mainThread())
                addDisposable(
                    jids.subscribe(
                        { unreadCountByChatJids ->
                            val isMarkAsUnreadEnabled =
                                chatFeaturesHelper.isFeatureEnabled("features.chat.markAsUnread")

                            // Mark-as-read shows if any chat has unread messages or any selected
                            // chat is archived. For example, counts {a:0, b:3} show mark-as-read
                            // and hide mark-as-unread.
                            val hasSelectionWithUnread = unreadCountByChatJids.entries.any {
                                (it.value as Int) > 0
                            } || hasSelectionAtLeastOneArchived

                            val hasSelectionOnlyRead = !hasSelectionWithUnread

                            // Mark-as-unread needs both an all-read, non-archived selection and
                            // the markAsUnread feature being enabled.
                            val hasSelectionNonReadAndCanBeMarkedUnread =
                                hasSelectionOnlyRead && isMarkAsUnreadEnabled

                            viewState.setMarkedAsReadVisible(hasSelectionWithUnread)
                            viewState.setMarkedAsUnreadVisible(hasSelectionNonReadAndCanBeMarkedUnread)
                        },
                        { logger.logThrowable(it) }
                    )
                )

                with(viewState) {
                    setPinVisible(hasSelectionAtLeastOneNotBroadcast)
                    setMuteVisible(hasSelectionAtLeastOneMuted, isGroupAndSingleChatEnabled)
                    setDeleteVisible(hasSelectionOnlyBroadcastAndChannels)
                }
            }
        }
    }

    fun runChatOperation(
        completableAction: Completable,
        progressTextResource: Int,
        errorTextResource: Int,
        isToast: Boolean
    ) {
        // Registering the disposable ties the operation's lifetime to the presenter.
        addDisposable(
            completableAction.run {
                observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        viewState.showProgress(progressTextResource)
                    }
                    // Progress hides however the action ends; success refreshes the list, then
                    // ends action mode.
                    .doFinally(ChatsHistoryActionModeAction(this@ChatsHistoryActionModePresenter, 0))
                    .subscribe(
                        ChatsHistoryActionModeAction(this@ChatsHistoryActionModePresenter, 1),
                        {
                            logger.logThrowable(it)
                            // The caller picks the error presentation: isToast true shows a toast,
                            // otherwise showError. Both use the same errorTextResource.
                            if (isToast) {
                                viewState.showToast(errorTextResource)
                            } else {
                                viewState.showError(errorTextResource)
                            }
                        }
                    )
            }
        )
    }
}
