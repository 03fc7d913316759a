/*
 * Records each call on the forward-voicemail view as a command in a queue and passes it on to
 * every attached view, so a view that attaches later can have the queue replayed. Each override
 * builds a command, hands it to mViewCommands.beforeApply so the command's strategy can update the
 * queue, and calls the same method on every view in mViews. It calls afterApply only if at least
 * one view got the call. The inner command classes carry the call's arguments and repeat the call
 * through apply. A command's strategy decides whether it stays in the queue after delivery.
 */
package net.evvotec.sip.ui.mvp.views.fwdvoicemail

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.ui.mvp.model.fwdvoicemail.ForwardedVoicemail

class `IForwardVoicemailView$$State` : MvpViewState<IForwardVoicemailView>(),
    IForwardVoicemailView {
    
    override fun close() {
        // Under AddToEndSingleStrategy, a queued close command replaces any earlier one of its
        // class and moves to the end, so a reattaching view replays close once.
        val closeCommand =
            CloseCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(closeCommand)
        // With no view attached, afterApply is skipped, so the command stays queued as beforeApply
        // left it and reaches the next view that attaches.
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.close()
            }
            mViewCommands.afterApply(closeCommand)
        }
    }
    
    override fun setForwardedVoicemails(voicemails: Array<ForwardedVoicemail>) {
        // The command holds this array by reference, so a later change to its contents also shows
        // up when the command is replayed.
        val setForwardedVoicemailsCommand =
            SetForwardedVoicemailsCommand(voicemails)
        mViewCommands.beforeApply(setForwardedVoicemailsCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.setForwardedVoicemails(voicemails)
            }
            mViewCommands.afterApply(setForwardedVoicemailsCommand)
        }
    }
    
    override fun setSuggestedTokens(tokens: List<ContactTokenSuggestion>) {
        // The command holds this list by reference, and only the newest suggestion command stays
        // queued.
        val setSuggestedTokensCommand =
            SetSuggestedTokensCommand(tokens)
        mViewCommands.beforeApply(setSuggestedTokensCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.setSuggestedTokens(tokens)
            }
            mViewCommands.afterApply(setSuggestedTokensCommand)
        }
    }
    
    override fun showInputValidationError() {
        // The show-error, token-limit and hide-error commands are separate classes, so each keeps
        // its own latest entry in call order. For example, show then hide leaves the queue ending
        // with hide, and a replay ends with the error hidden.
        val showInputValidationErrorCommand =
            ShowInputValidationErrorCommand(
                AddToEndSingleStrategy::class.java
            )
        mViewCommands.beforeApply(showInputValidationErrorCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showInputValidationError()
            }
            mViewCommands.afterApply(showInputValidationErrorCommand)
        }
    }
    
    override fun showTokenLimitReachedError() {
        val showTokenLimitReachedErrorCommand =
            ShowTokenLimitReachedErrorCommand(
                AddToEndSingleStrategy::class.java
            )
        mViewCommands.beforeApply(showTokenLimitReachedErrorCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showTokenLimitReachedError()
            }
            mViewCommands.afterApply(showTokenLimitReachedErrorCommand)
        }
    }

    override fun hideInputError() {
        val hideInputErrorCommand =
            HideInputErrorCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(hideInputErrorCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.hideInputError()
            }
            mViewCommands.afterApply(hideInputErrorCommand)
        }
    }
    
    override fun setSendBtnEnabled(isEnabled: Boolean) {
        // Only the latest flag survives in the queue. Calling with true and then false leaves a
        // single command holding false.
        val setSendBtnEnabledCommand =
            SetSendBtnEnabledCommand(isEnabled)
        mViewCommands.beforeApply(setSendBtnEnabledCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.setSendBtnEnabled(isEnabled)
            }
            mViewCommands.afterApply(setSendBtnEnabledCommand)
        }
    }
    
    override fun notifyVoicemailSentSuccessfully(count: Int) {
        // OneExecutionStateStrategy adds this to the queue and afterApply removes it, so an
        // attached view sees the count once. With no view attached, it waits and goes to the first
        // view that attaches.
        val notifyVoicemailSentSuccessfullyCommand =
            NotifyVoicemailSentSuccessfullyCommand(count)
        mViewCommands.beforeApply(notifyVoicemailSentSuccessfullyCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.notifyVoicemailSentSuccessfully(count)
            }
            mViewCommands.afterApply(notifyVoicemailSentSuccessfullyCommand)
        }
    }
    
    override fun notifyVoicemailSendingFailed(count: Int) {
        // Same one-shot handling as the success notice. Success and failure are different command
        // classes, so both can wait in the queue together.
        val notifyVoicemailSendingFailedCommand =
            NotifyVoicemailSendingFailedCommand(count)
        mViewCommands.beforeApply(notifyVoicemailSendingFailedCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.notifyVoicemailSendingFailed(count)
            }
            mViewCommands.afterApply(notifyVoicemailSendingFailedCommand)
        }
    }

    override fun showSendingProgressDialog() {
        // Show and hide are separate one-shot commands. With no view attached, both wait and
        // replay in call order, so show then hide ends with the dialog closed.
        val showSendingProgressDialogCommand =
            ShowSendingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(showSendingProgressDialogCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showSendingProgressDialog()
            }
            mViewCommands.afterApply(showSendingProgressDialogCommand)
        }
    }

    override fun hideSendingProgressDialog() {
        val hideSendingProgressDialogCommand =
            HideSendingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(hideSendingProgressDialogCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.hideSendingProgressDialog()
            }
            mViewCommands.afterApply(hideSendingProgressDialogCommand)
        }
    }

    override fun tryCompleteInputTextAndSendAgain() {
        // One-shot: the request to complete the typed text and send again runs once on a view and
        // is not repeated after reattaching.
        val tryCompleteInputTextAndSendAgainCommand =
            TryCompleteInputTextAndSendAgainCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(tryCompleteInputTextAndSendAgainCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.tryCompleteInputTextAndSendAgain()
            }
            mViewCommands.afterApply(tryCompleteInputTextAndSendAgainCommand)
        }
    }

    override fun tuneCompletionView(
        threshold: Int,
        tokenLimit: Int
    ) {
        // Both numbers travel in one command, so a replay restores the last pair passed, e.g. (2,
        // 5) after (1, 3).
        val tuneCompletionViewCommand =
            TuneCompletionViewCommand(threshold, tokenLimit)
        mViewCommands.beforeApply(tuneCompletionViewCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.tuneCompletionView(threshold, tokenLimit)
            }
            mViewCommands.afterApply(tuneCompletionViewCommand)
        }
    }
    
    /**
     * The string is the command's tag, and the strategy comes from the caller: close() passes
     * AddToEndSingleStrategy.
     */
    inner class CloseCommand
    constructor(strategy: Class<out StateStrategy>) :
        ViewCommand<IForwardVoicemailView>("close", strategy) {
        // The cast is to the parameter's own type, so apply just repeats the original call on the
        // given view.
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).close()
        }
    }
    
    /**
     * The strategy is fixed here rather than passed in, and the array is kept for replay.
     */
    inner class SetForwardedVoicemailsCommand constructor(val voicemails: Array<ForwardedVoicemail>) :
        ViewCommand<IForwardVoicemailView>("setForwardedVoicemails", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).setForwardedVoicemails(voicemails)
        }
    }
    
    inner class SetSuggestedTokensCommand
    /**
     * The token list is kept as a property so each replay delivers the same list instance.
     */
    constructor(val tokens: List<ContactTokenSuggestion>) :
        ViewCommand<IForwardVoicemailView>("setSuggestedTokens", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).setSuggestedTokens(tokens)
        }
    }
    
    inner class ShowInputValidationErrorCommand
    /**
     * showInputValidationError() passes AddToEndSingleStrategy as the strategy.
     */
    constructor(strategy: Class<out StateStrategy>) :
        ViewCommand<IForwardVoicemailView>("showInputValidationError", strategy) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).showInputValidationError()
        }
    }
    
    inner class ShowTokenLimitReachedErrorCommand
    /**
     * showTokenLimitReachedError() passes AddToEndSingleStrategy, matching the interface default.
     */
    constructor(strategy: Class<out StateStrategy>) :
        ViewCommand<IForwardVoicemailView>("showTokenLimitReachedError", strategy) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).showTokenLimitReachedError()
        }
    }
    
    inner class HideInputErrorCommand
    /**
     * hideInputError() passes AddToEndSingleStrategy, so only the latest hide stays queued.
     */
    constructor(strategy: Class<out StateStrategy>) :
        ViewCommand<IForwardVoicemailView>("hideInputError", strategy) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).hideInputError()
        }
    }
    
    inner class SetSendBtnEnabledCommand
    /**
     * The flag is captured at call time, so a replay sets the button as it was last requested.
     */
    constructor(val isEnabled: Boolean) :
        ViewCommand<IForwardVoicemailView>("setSendBtnEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).setSendBtnEnabled(isEnabled)
        }
    }
    
    /**
     * count is captured when the call is made, so a queued notice replays the number from that
     * call.
     */
    inner class NotifyVoicemailSentSuccessfullyCommand constructor(val count: Int) :
        ViewCommand<IForwardVoicemailView>("notifyVoicemailSentSuccessfully", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).notifyVoicemailSentSuccessfully(count)
        }
    }
    
    /**
     * Like the success notice, the strategy is fixed to OneExecutionStateStrategy inside the
     * class.
     */
    inner class NotifyVoicemailSendingFailedCommand constructor(val count: Int) :
        ViewCommand<IForwardVoicemailView>("notifyVoicemailSendingFailed", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).notifyVoicemailSendingFailed(count)
        }
    }
    
    inner class ShowSendingProgressDialogCommand
    /**
     * showSendingProgressDialog() passes OneExecutionStateStrategy, matching the interface
     * annotation.
     */
    constructor(strategy: Class<out StateStrategy>) :
        ViewCommand<IForwardVoicemailView>("showSendingProgressDialog", strategy) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).showSendingProgressDialog()
        }
    }
    
    inner class HideSendingProgressDialogCommand
    /**
     * hideSendingProgressDialog() passes OneExecutionStateStrategy, so the hide is not replayed
     * again after delivery.
     */
    constructor(strategy: Class<out StateStrategy>) :
        ViewCommand<IForwardVoicemailView>("hideSendingProgressDialog", strategy) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).hideSendingProgressDialog()
        }
    }

    inner class TryCompleteInputTextAndSendAgainCommand
     /**
      * tryCompleteInputTextAndSendAgain() passes OneExecutionStateStrategy.
      */
     constructor(strategy: Class<out StateStrategy>) :
        ViewCommand<IForwardVoicemailView>("tryCompleteInputTextAndSendAgain", strategy) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).tryCompleteInputTextAndSendAgain()
        }
    }

    inner class TuneCompletionViewCommand
    /**
     * Both values are fixed properties, replayed as one call with the strategy set to
     * AddToEndSingleStrategy.
     */
    constructor(val threshold: Int, val tokenLimit: Int) :
        ViewCommand<IForwardVoicemailView>("tuneCompletionView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IForwardVoicemailView) {
            (view as IForwardVoicemailView).tuneCompletionView(threshold, tokenLimit)
        }
    }
}
