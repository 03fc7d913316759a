/*
 * Declares what the chat history action mode view can be told to do, with each method's annotation
 * choosing how its command is queued and replayed.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Every method overrides this AddToEndStrategy default with its own annotation, so no method here
 * uses it.
 */
@StateStrategyType(AddToEndStrategy::class)
interface IChatsHistoryActionModeView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMarkedAsReadVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMarkedAsUnreadVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPinVisible(visible: Boolean)

    /**
     * OneExecution means leaving action mode is delivered once and not restored on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finishActionMode()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun refreshList()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(messageId: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(messageId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(messageId: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDeleteVisible(visible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteConfirmation(chatsCount: Int)

    /**
     * AddToEndSingle keeps only the latest call, so a newer pin and mute pair replaces an older
     * one in the replayed state.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMuteVisible(pinVisible: Boolean, muteVisible: Boolean)
}
