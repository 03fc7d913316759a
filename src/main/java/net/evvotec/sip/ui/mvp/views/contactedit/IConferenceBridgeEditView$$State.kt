/*
 * Records every call on the conference bridge edit view as a command, queues it in mViewCommands,
 * and forwards it to each attached view, so that a view attaching later gets the queued commands
 * replayed. Each public method follows the same order: build the command, call beforeApply so the
 * strategy updates the queue, return early if no view is attached, otherwise call each view and
 * then afterApply. Commands without arguments get their strategy class from the calling method,
 * while commands with arguments fix AddToEndSingleStrategy themselves. The strategies match the
 * interface: OneExecutionStateStrategy for the saving dialog and replace-confirmation methods,
 * AddToEndSingleStrategy for the rest.
 */
package net.evvotec.sip.ui.mvp.views.contactedit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

// Stores view commands and forwards them to the attached views.
class `IConferenceBridgeEditView$$State` : MvpViewState<IConferenceBridgeEditView>(), IConferenceBridgeEditView {

    /**
     * Takes its strategy from close(); under AddToEndSingleStrategy a delivered close stays
     * queued, so a view attaching afterwards also receives close.
     */
    inner class CloseCommand(
        strategyType: Class<out StateStrategy>
    ) : ViewCommand<IConferenceBridgeEditView>("close", strategyType) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.close()
        }
    }

    /**
     * Tagged "hideError", unlike the "showInvalidPhoneError" tag, so AddToEndSingleStrategy keeps
     * one of each in the queue, ordered by their latest calls.
     */
    inner class HideErrorCommand(
        strategyType: Class<out StateStrategy>
    ) : ViewCommand<IConferenceBridgeEditView>("hideError", strategyType) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.hideError()
        }
    }

    /**
     * Tagged apart from the show command, so under OneExecutionStateStrategy a show and a hide
     * issued while no view is attached are both replayed, in the order they were called.
     */
    inner class HideSavingProgressDialogCommand(
        strategyType: Class<out StateStrategy>
    ) : ViewCommand<IConferenceBridgeEditView>("hideSavingProgressDialog", strategyType) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.hideSavingProgressDialog()
        }
    }

    inner class MoveCursorToEndOfNumberCommand(
        strategyType: Class<out StateStrategy>
    ) : ViewCommand<IConferenceBridgeEditView>("moveCursorToEndOfNumber", strategyType) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.moveCursorToEndOfNumber()
        }
    }

    /**
     * Captures all four bridge fields, any of which may be null, so one replay restores them
     * together; its fixed AddToEndSingleStrategy drops any earlier setBridgeData command from the
     * queue.
     */
    inner class SetBridgeDataCommand(
        val name: String?,
        val number: String?,
        val code: String?,
        val hostId: String?
    ) : ViewCommand<IConferenceBridgeEditView>("setBridgeData", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.setBridgeData(name, number, code, hostId)
        }
    }

    inner class SetBridgeTitleCommand(
        val bridgeTitle: String?
    ) : ViewCommand<IConferenceBridgeEditView>("setBridgeTitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.setBridgeTitle(bridgeTitle)
        }
    }

    /**
     * Stores the suggestions list as given; a null list is queued and forwarded unchanged.
     */
    inner class SetConferenceBridgeSuggestionsCommand(
        val conferenceBridgeSuggestions: List<Any>?
    ) : ViewCommand<IConferenceBridgeEditView>("setConferenceBridgeSuggestions", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.setConferenceBridgeSuggestions(conferenceBridgeSuggestions)
        }
    }

    inner class SetNewBridgeTitleCommand(
        strategyType: Class<out StateStrategy>
    ) : ViewCommand<IConferenceBridgeEditView>("setNewBridgeTitle", strategyType) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.setNewBridgeTitle()
        }
    }

    /**
     * Example: setPhoneNumber("1") then setPhoneNumber("12") with no view attached leaves only the
     * "12" command, so an attaching view receives one setPhoneNumber("12").
     */
    inner class SetPhoneNumberCommand(
        val phoneNumber: String?
    ) : ViewCommand<IConferenceBridgeEditView>("setPhoneNumber", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.setPhoneNumber(phoneNumber)
        }
    }

    /**
     * Example: false then true leaves only the true command queued, so a view attaching later gets
     * an enabled save button.
     */
    inner class SetSaveBtnEnabledCommand(
        val saveBtnEnabled: Boolean
    ) : ViewCommand<IConferenceBridgeEditView>("setSaveBtnEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.setSaveBtnEnabled(saveBtnEnabled)
        }
    }

    inner class ShowInvalidPhoneErrorCommand(
        strategyType: Class<out StateStrategy>
    ) : ViewCommand<IConferenceBridgeEditView>("showInvalidPhoneError", strategyType) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.showInvalidPhoneError()
        }
    }

    /**
     * Under OneExecutionStateStrategy the dialog request leaves the queue once it reaches the
     * attached views, so a later attach does not show it again.
     */
    inner class ShowReplaceConferenceBridgeConfirmationDialogCommand(
        strategyType: Class<out StateStrategy>
    ) : ViewCommand<IConferenceBridgeEditView>("showReplaceConferenceBridgeConfirmationDialog", strategyType) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.showReplaceConferenceBridgeConfirmationDialog()
        }
    }

    inner class ShowSavingProgressDialogCommand(
        strategyType: Class<out StateStrategy>
    ) : ViewCommand<IConferenceBridgeEditView>("showSavingProgressDialog", strategyType) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.showSavingProgressDialog()
        }
    }

    inner class StartNumberFormattingCommand(
        strategyType: Class<out StateStrategy>
    ) : ViewCommand<IConferenceBridgeEditView>("startNumberFormatting", strategyType) {

        override fun apply(view: IConferenceBridgeEditView) {
            view.startNumberFormatting()
        }
    }

    /**
     * The strategy passed here, not the interface annotation, is the one the queue applies to this
     * command.
     */
    override fun close() {
        val command = CloseCommand(AddToEndSingleStrategy::class.java)
        // beforeApply runs before the view check so the command is queued even when the early
        // return below fires.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.close()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.hideError()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * With a view attached, OneExecutionStateStrategy removes this command in afterApply after
     * delivery; without one, the command waits in the queue and is delivered once on the next
     * attach.
     */
    override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.hideSavingProgressDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun moveCursorToEndOfNumber() {
        val command = MoveCursorToEndOfNumberCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.moveCursorToEndOfNumber()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Forwards the four fields in the same order to every attached view, and the stored command
     * replays them in that order too.
     */
    override fun setBridgeData(
        name: String?,
        number: String?,
        code: String?,
        hostId: String?
    ) {
        val command = SetBridgeDataCommand(name, number, code, hostId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.setBridgeData(name, number, code, hostId)
        }
        mViewCommands.afterApply(command)
    }

    override fun setBridgeTitle(bridgeTitle: String?) {
        val command = SetBridgeTitleCommand(bridgeTitle)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.setBridgeTitle(bridgeTitle)
        }
        mViewCommands.afterApply(command)
    }

    override fun setConferenceBridgeSuggestions(conferenceBridgeSuggestions: List<Any>?) {
        val command = SetConferenceBridgeSuggestionsCommand(conferenceBridgeSuggestions)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.setConferenceBridgeSuggestions(conferenceBridgeSuggestions)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Tagged apart from setBridgeTitle, so both commands can stay queued and replay in the order
     * of their latest calls.
     */
    override fun setNewBridgeTitle() {
        val command = SetNewBridgeTitleCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.setNewBridgeTitle()
        }
        mViewCommands.afterApply(command)
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        val command = SetPhoneNumberCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.setPhoneNumber(phoneNumber)
        }
        mViewCommands.afterApply(command)
    }

    override fun setSaveBtnEnabled(saveBtnEnabled: Boolean) {
        val command = SetSaveBtnEnabledCommand(saveBtnEnabled)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.setSaveBtnEnabled(saveBtnEnabled)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Example: showInvalidPhoneError() then hideError() leaves both queued, error before hide, so
     * a view attaching later shows and then clears the error.
     */
    override fun showInvalidPhoneError() {
        val command = ShowInvalidPhoneErrorCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.showInvalidPhoneError()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Once afterApply runs the confirmation command is gone, so a view attaching afterwards does
     * not see the dialog again.
     */
    override fun showReplaceConferenceBridgeConfirmationDialog() {
        val command = ShowReplaceConferenceBridgeConfirmationDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.showReplaceConferenceBridgeConfirmationDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both saving dialog commands are one-shot, so a view attaching later only sees them if a call
     * is still pending in the queue.
     */
    override fun showSavingProgressDialog() {
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.showSavingProgressDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps one startNumberFormatting command, so a view attaching later is
     * told to start formatting once however many calls were made.
     */
    override fun startNumberFormatting() {
        val command = StartNumberFormattingCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.startNumberFormatting()
        }
        mViewCommands.afterApply(command)
    }
}
