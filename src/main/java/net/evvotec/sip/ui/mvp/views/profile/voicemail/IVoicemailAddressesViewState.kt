/*
 * Relays each voicemail-address view call to the attached screens and keeps it in the
 * mViewCommands queue, so a screen that attaches later is brought up to date. Every method builds
 * a command, queues it with beforeApply, forwards the call to each attached view, and calls
 * afterApply only if at least one view got it. Field, error and done-button calls are kept under
 * AddToEndSingleStrategy, one per command class. Saving-dialog and failure calls use
 * OneExecutionStateStrategy and leave the queue once delivered.
 */
package net.evvotec.sip.ui.mvp.views.profile.voicemail

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion

class `IVoicemailAddressesView$$State` :
    MvpViewState<IVoicemailAddressesView>(),
    IVoicemailAddressesView {

    override fun addTokensToCompletionView(suggestions: Array<ContactTokenSuggestion>) {
        // The commands that carry arguments fix their strategy inside the class, so unlike the
        // commands without arguments no strategy is passed here.
        val command = AddTokensToCompletionViewCommand(suggestions)
        mViewCommands.beforeApply(command)
        // Without attached views the suggestions are only queued; the first view to attach
        // receives them through replay instead of this direct call.
        if (!views.isNullOrEmpty()) {
            views.forEach { it.addTokensToCompletionView(suggestions) }
            mViewCommands.afterApply(command)
        }
    }

    override fun showTokenLimitReachedError() {
        val command = ShowTokenLimitReachedErrorCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showTokenLimitReachedError() }
            mViewCommands.afterApply(command)
        }
    }

    override fun showInputValidationError() {
        val command = ShowInputValidationErrorCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showInputValidationError() }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideInputError() {
        val command = HideInputErrorCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideInputError() }
            mViewCommands.afterApply(command)
        }
    }

    override fun setSuggestedTokens(tokens: List<ContactTokenSuggestion?>) {
        val command = SetSuggestedTokensCommand(tokens)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setSuggestedTokens(tokens) }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest SetDoneBtnEnabledCommand. Calling with true and
     * then false leaves just the false command, so a reattached screen shows the button disabled.
     */
    override fun setDoneBtnEnabled(enabled: Boolean) {
        val command = SetDoneBtnEnabledCommand(enabled)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setDoneBtnEnabled(enabled) }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Both numbers travel in one command, so a later call replaces the earlier threshold and limit
     * together when a screen is replayed.
     */
    override fun tuneCompletionView(threshold: Int, tokenLimit: Int) {
        val command = TuneCompletionViewCommand(threshold, tokenLimit)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.tuneCompletionView(threshold, tokenLimit) }
            mViewCommands.afterApply(command)
        }
    }

    override fun showSavingProgressDialog() {
        // Delivered once to the attached views and then dropped by afterApply, so a screen that
        // attaches afterwards does not reopen the dialog. If no view is attached, the command
        // waits for exactly one replay.
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showSavingProgressDialog() }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Show and hide are separate one-shot commands. A show queued while no view is attached,
     * followed by a hide, are both replayed in order on attach, so the dialog opens and then
     * closes.
     */
    override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideSavingProgressDialog() }
            mViewCommands.afterApply(command)
        }
    }

    override fun notifySettingsSavingFailed() {
        val command = NotifySettingsSavingFailedCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.notifySettingsSavingFailed() }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Stores threshold and tokenLimit so that replay calls tuneCompletionView with the values from
     * the most recent call.
     */
    inner class TuneCompletionViewCommand(
        val threshold: Int,
        val tokenLimit: Int
    ) :
        ViewCommand<IVoicemailAddressesView>("tuneCompletionView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IVoicemailAddressesView) {
            view.tuneCompletionView(threshold, tokenLimit)
        }
    }

    /**
     * Keeps the caller's array as given, and replay passes that same instance back to the view.
     */
    inner class AddTokensToCompletionViewCommand(
        val suggestions: Array<ContactTokenSuggestion>
    ) :
        ViewCommand<IVoicemailAddressesView>("addTokensToCompletionView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IVoicemailAddressesView) {
            view.addTokensToCompletionView(suggestions)
        }
    }

    inner class ShowTokenLimitReachedErrorCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailAddressesView>("showTokenLimitReachedError", strategy) {
        override fun apply(view: IVoicemailAddressesView) {
            view.showTokenLimitReachedError()
        }
    }

    inner class ShowInputValidationErrorCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailAddressesView>("showInputValidationError", strategy) {
        override fun apply(view: IVoicemailAddressesView) {
            view.showInputValidationError()
        }
    }

    inner class HideInputErrorCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailAddressesView>("hideInputError", strategy) {
        override fun apply(view: IVoicemailAddressesView) {
            view.hideInputError()
        }
    }

    /**
     * The element type allows null entries; they are passed through to the view unchanged, both
     * directly and on replay.
     */
    inner class SetSuggestedTokensCommand(val tokens: List<ContactTokenSuggestion?>) :
        ViewCommand<IVoicemailAddressesView>("setSuggestedTokens", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IVoicemailAddressesView) {
            view.setSuggestedTokens(tokens)
        }
    }

    inner class SetDoneBtnEnabledCommand(val enabled: Boolean) :
        ViewCommand<IVoicemailAddressesView>("setDoneBtnEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IVoicemailAddressesView) {
            view.setDoneBtnEnabled(enabled)
        }
    }

    inner class NotifySettingsSavingFailedCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailAddressesView>("notifySettingsSavingFailed", strategy) {
        override fun apply(view: IVoicemailAddressesView) {
            view.notifySettingsSavingFailed()
        }
    }

    inner class ShowSavingProgressDialogCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailAddressesView>("showSavingProgressDialog", strategy) {
        override fun apply(view: IVoicemailAddressesView) {
            view.showSavingProgressDialog()
        }
    }

    inner class HideSavingProgressDialogCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailAddressesView>("hideSavingProgressDialog", strategy) {
        override fun apply(view: IVoicemailAddressesView) {
            view.hideSavingProgressDialog()
        }
    }
}
