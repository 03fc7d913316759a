/*
 * Sits between a presenter and any number of attached IVoicemailView instances, forwarding each
 * call and recording it as a ViewCommand so that a view attaching later can be brought up to date.
 * Each interface method builds its command, lets the command queue apply that command's strategy
 * through beforeApply, calls the same method on every attached view, and only then calls
 * afterApply. The inner command classes pair a tag with a strategy. Under the Moxy strategies,
 * SkipStrategy commands are never stored, AddToEndSingleStrategy keeps only the newest command of
 * each class, and OneExecutionStateStrategy commands run once and are then dropped. mViews and
 * mViewCommands come from MvpViewState and are shared by every method.
 */
package net.evvotec.sip.ui.mvp.views

import androidx.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo

/**
 * Implements IVoicemailView itself, so a presenter can hold this object in place of a real view.
 * Every override follows the same four steps, so a new interface method needs both a forwarding
 * override here and a matching inner command class below.
 */
class `IVoicemailView$$State` : MvpViewState<IVoicemailView>(), IVoicemailView {
    override fun showToast(@StringRes messageResId: Int) {
        // The argument is captured now; replay later uses this stored value, not a fresh call from
        // the presenter.
        val command = ShowToastCommand(messageResId)
        // beforeApply runs before any view is touched, so the strategy can update the queue even
        // when no view is attached. The !! throws if the base class has not set the queue.
        mViewCommands!!.beforeApply(command)
        // takeIf skips the loop when mViews is null or empty. In that case afterApply is not
        // called either, so any command its strategy kept waits in the queue for the next view to
        // attach.
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.showToast(messageResId)
            }
            // For a SkipStrategy command such as this one, nothing is stored, so a toast issued
            // while no view is attached is simply lost.
            mViewCommands!!.afterApply(command)
        }
    }

    override fun showProgress(show: Boolean) {
        // With AddToEndSingleStrategy, a later showProgress replaces the earlier one in the queue.
        // For example, true followed by false replays only false to a reattached view.
        val command = ShowProgressCommand(show)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.showProgress(show)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun setFooterProgressShown(shown: Boolean) {
        // The newest shown value replaces any queued one, so a reattached view gets only the
        // current footer state.
        val command = SetFooterProgressShownCommand(shown)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.setFooterProgressShown(shown)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun showSpaceWarningMessage() {
        // Warning, error and hide are three separate command classes. Latest-wins removal only
        // matches the same class, so these three do not replace one another.
        val command = ShowSpaceWarningMessageCommand()
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.showSpaceWarningMessage()
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun showSpaceErrorMessage() {
        val command = ShowSpaceErrorMessageCommand()
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.showSpaceErrorMessage()
            }
            mViewCommands!!.afterApply(command)
        }
    }

    /**
     * Example: showSpaceWarningMessage and then hideSpaceMessage leave both commands queued, and a
     * reattached view replays warning and then hide, ending hidden. A second warning call removes
     * the first warning and lands after the hide, so the message ends up shown.
     */
    override fun hideSpaceMessage() {
        val command = HideSpaceMessageCommand()
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.hideSpaceMessage()
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun showSnackWithOperationResult(result: IVoicemailView.ActionResult) {
        // SkipStrategy means only views attached at this moment see the snackbar; it is never
        // replayed.
        val command = ShowSnackWithOperationResultCommand(result)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.showSnackWithOperationResult(result)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun setLoadingViewStyle(style: IVoicemailView.LoadingViewStyle) {
        // Latest-wins. For example, REFRESHING, then LOADING_VIEW, then CONTENT replays only
        // CONTENT to a view that attaches afterwards.
        val command = SetLoadingViewStyleCommand(style)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.setLoadingViewStyle(style)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun onVoicemailServiceInfoUpdated(info: VoicemailsServiceInfo) {
        // Not stored, so a view attaching later does not receive this info from the queue.
        val command = OnVoicemailServiceInfoUpdatedCommand(info)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.onVoicemailServiceInfoUpdated(info)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun setVoicemailList(voicemails: List<IVoicemailView.Item>) {
        // The command keeps the list reference it was given, so changes made to that list or its
        // Items before a replay are what the replayed view sees. setVoicemailList and
        // updateVoicemailList are separate classes, each keeping only its newest entry. Example:
        // set, update, set again leaves the queue as [update, set], so replay runs the update
        // first and the newer set last.
        val command = SetVoicemailListCommand(voicemails)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.setVoicemailList(voicemails)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun updateVoicemailList(voicemails: List<IVoicemailView.Item>) {
        val command = UpdateVoicemailListCommand(voicemails)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.updateVoicemailList(voicemails)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun scrollVoicemailsToTop() {
        // Kept in the queue, so every view that attaches later also scrolls to the top on replay.
        val command = ScrollVoicemailsToTopCommand()
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.scrollVoicemailsToTop()
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun showConfirmDeleteDialogForSingle(voicemailId: Int) {
        // OneExecutionStateStrategy: if a view is attached, afterApply removes the command once
        // the dialog has been requested. If no view is attached, the command waits and runs only
        // on the next attach.
        val command = ShowConfirmDeleteDialogForSingleCommand(voicemailId)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.showConfirmDeleteDialogForSingle(voicemailId)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun showConfirmDeleteDialogForSelected(voicemailsIds: IntArray) {
        // The command holds this IntArray by reference, so writes into it before a delayed replay
        // change the ids the dialog receives.
        val command = ShowConfirmDeleteDialogForSelectedCommand(voicemailsIds)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.showConfirmDeleteDialogForSelected(voicemailsIds)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun reloadCurrentItemTranscription() {
        // Latest-wins and kept, so each later attach asks the view to reload the transcription
        // again.
        val command = ReloadCurrentItemTranscriptionCommand()
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.reloadCurrentItemTranscription()
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun confirmBlockingNumber(
        @StringRes numberCount: Int,
        onConfirm: () -> Unit
    ) {
        // The onConfirm lambda is stored inside the command, so a view that attaches later with
        // the dialog still pending gets the same continuation. The command is dropped once it has
        // run.
        val command = ConfirmBlockingNumberCommand(numberCount, onConfirm)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.confirmBlockingNumber(numberCount, onConfirm)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun makeCallByPhone(phone: String) {
        // SkipStrategy: with no view attached at this moment, no call is placed and nothing is
        // retried.
        val command = MakeCallByPhoneCommand(phone)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.makeCallByPhone(phone)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun shareVoicemails(voicemails: Array<Voicemail>) {
        // Not stored; the array is passed through by reference to the attached views only.
        val command = ShareVoicemailsCommand(voicemails)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.shareVoicemails(voicemails)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    /**
     * This and the three item updates below use SkipStrategy, so a view attaching later sees only
     * what the queued list commands carry, not these per-item changes.
     */
    override fun updateVoicemailItem(item: IVoicemailView.Item) {
        val command = UpdateVoicemailItemCommand(item)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.updateVoicemailItem(item)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun updateVoicemailPlayingProgress(item: IVoicemailView.Item) {
        val command = UpdateVoicemailPlayingProgressCommand(item)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.updateVoicemailPlayingProgress(item)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun updateIsVoicemailPlaying(item: IVoicemailView.Item) {
        val command = UpdateIsVoicemailPlayingCommand(item)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.updateIsVoicemailPlaying(item)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun updateIsVoicemailSpeakerSelected(item: IVoicemailView.Item) {
        val command = UpdateIsVoicemailSpeakerSelectedCommand(item)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.updateIsVoicemailSpeakerSelected(item)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    /**
     * Start and stop are both skipped by the queue, so a view attaching after startProximitySensor
     * is not told to start the sensor by replay.
     */
    override fun startProximitySensor() {
        val command = StartProximitySensorCommand()
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.startProximitySensor()
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun stopProximitySensor() {
        val command = StopProximitySensorCommand()
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.stopProximitySensor()
            }
            mViewCommands!!.afterApply(command)
        }
    }

    /**
     * Latest-wins, so a reattached view gets only the newest enabled value.
     */
    override fun setPlayControlsEnabled(isEnabled: Boolean) {
        val command = SetPlayControlsEnabledCommand(isEnabled)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.setPlayControlsEnabled(isEnabled)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    /**
     * Latest-wins; for example, true then false replays only false.
     */
    override fun setMultiSelectMode(enabled: Boolean) {
        val command = SetMultiSelectModeCommand(enabled)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.setMultiSelectMode(enabled)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    /**
     * Show and hide are separate classes. Example: show(2) then hide leaves [show(2), hide], so
     * replay ends hidden. A later show(3) removes show(2) and is appended after hide, so replay
     * ends showing 3.
     */
    override fun showMultiSelectActions(
        selectedCount: Int,
        optionMenuActions: Set<IVoicemailView.MultiSelectAction>
    ) {
        val command = ShowMultiSelectActionsCommand(selectedCount, optionMenuActions)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.showMultiSelectActions(selectedCount, optionMenuActions)
            }
            mViewCommands!!.afterApply(command)
        }
    }

    override fun hideMultiSelectActions() {
        val command = HideMultiSelectActionsCommand()
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.hideMultiSelectActions()
            }
            mViewCommands!!.afterApply(command)
        }
    }

    /**
     * Latest-wins, so only the newest action set is replayed.
     */
    override fun updateOptionMenu(optionMenuActions: Set<IVoicemailView.OptionMenuAction>) {
        val command = UpdateOptionMenuCommand(optionMenuActions)
        mViewCommands!!.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { view ->
                view.updateOptionMenu(optionMenuActions)
            }
            mViewCommands!!.afterApply(command)
        }
    }



    /**
     * As an inner class, each command keeps a reference to this state object. The first
     * constructor argument is the command's tag, and the second chooses how the queue keeps the
     * command.
     */
    inner class ShowToastCommand(@StringRes val messageResId: Int) : ViewCommand<IVoicemailView>(
        "showToast", SkipStrategy::class.java) {
        /**
         * Used when the queue replays the command to a view. The direct forwarding in showToast
         * above calls the view without going through apply.
         */
        override fun apply(mvpView: IVoicemailView) {
            mvpView.showToast(messageResId)
        }
    }

    /**
     * Kept in the queue until a newer ShowProgressCommand replaces it.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<IVoicemailView>(
        "showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.showProgress(show)
        }
    }

    inner class SetFooterProgressShownCommand(val shown: Boolean) : ViewCommand<IVoicemailView>(
        "setFooterProgressShown", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.setFooterProgressShown(shown)
        }
    }

    inner class ShowSpaceWarningMessageCommand : ViewCommand<IVoicemailView>(
        "showSpaceWarningMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.showSpaceWarningMessage()
        }
    }

    inner class ShowSpaceErrorMessageCommand : ViewCommand<IVoicemailView>(
        "showSpaceErrorMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.showSpaceErrorMessage()
        }
    }

    inner class HideSpaceMessageCommand : ViewCommand<IVoicemailView>(
        "hideSpaceMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.hideSpaceMessage()
        }
    }

    /**
     * Skip: never stored, so it is never replayed.
     */
    inner class ShowSnackWithOperationResultCommand(val result: IVoicemailView.ActionResult) : ViewCommand<IVoicemailView>(
        "showSnackWithOperationResult", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.showSnackWithOperationResult(result)
        }
    }

    inner class SetLoadingViewStyleCommand(val style: IVoicemailView.LoadingViewStyle) : ViewCommand<IVoicemailView>(
        "setLoadingViewStyle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.setLoadingViewStyle(style)
        }
    }

    inner class OnVoicemailServiceInfoUpdatedCommand(val info: VoicemailsServiceInfo) : ViewCommand<IVoicemailView>(
        "onVoicemailServiceInfoUpdated", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.onVoicemailServiceInfoUpdated(info)
        }
    }

    inner class SetVoicemailListCommand(val voicemails: List<IVoicemailView.Item>) : ViewCommand<IVoicemailView>(
        "setVoicemailList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.setVoicemailList(voicemails)
        }
    }

    inner class UpdateVoicemailListCommand(val voicemails: List<IVoicemailView.Item>) : ViewCommand<IVoicemailView>(
        "updateVoicemailList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.updateVoicemailList(voicemails)
        }
    }

    inner class ScrollVoicemailsToTopCommand : ViewCommand<IVoicemailView>(
        "scrollVoicemailsToTop", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.scrollVoicemailsToTop()
        }
    }

    /**
     * One execution: removed after it has been applied while views are attached, or run once on
     * the next attach if none were.
     */
    inner class ShowConfirmDeleteDialogForSingleCommand(val voicemailId: Int) : ViewCommand<IVoicemailView>(
        "showConfirmDeleteDialogForSingle", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.showConfirmDeleteDialogForSingle(voicemailId)
        }
    }

    inner class ShowConfirmDeleteDialogForSelectedCommand(val voicemailsIds: IntArray) : ViewCommand<IVoicemailView>(
        "showConfirmDeleteDialogForSelected", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.showConfirmDeleteDialogForSelected(voicemailsIds)
        }
    }

    inner class ReloadCurrentItemTranscriptionCommand : ViewCommand<IVoicemailView>(
        "reloadCurrentItemTranscription", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.reloadCurrentItemTranscription()
        }
    }

    /**
     * Stores both the resource id and the callback; apply hands the same onConfirm instance to the
     * view.
     */
    inner class ConfirmBlockingNumberCommand(
        @StringRes val numberCount: Int,
        val onConfirm: () -> Unit
    ) : ViewCommand<IVoicemailView>("confirmBlockingNumber", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.confirmBlockingNumber(numberCount, onConfirm)
        }
    }

    inner class MakeCallByPhoneCommand(val phone: String) : ViewCommand<IVoicemailView>(
        "makeCallByPhone", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.makeCallByPhone(phone)
        }
    }

    inner class ShareVoicemailsCommand(val voicemails: Array<Voicemail>) : ViewCommand<IVoicemailView>(
        "shareVoicemails", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.shareVoicemails(voicemails)
        }
    }


    /**
     * Every item-level command here uses SkipStrategy and carries the Item reference as given.
     */
    inner class UpdateVoicemailItemCommand(val item: IVoicemailView.Item) : ViewCommand<IVoicemailView>(
        "updateVoicemailItem", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.updateVoicemailItem(item)
        }
    }

    inner class UpdateVoicemailPlayingProgressCommand(val item: IVoicemailView.Item) : ViewCommand<IVoicemailView>(
        "updateVoicemailPlayingProgress", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.updateVoicemailPlayingProgress(item)
        }
    }

    inner class UpdateIsVoicemailPlayingCommand(val item: IVoicemailView.Item) : ViewCommand<IVoicemailView>(
        "updateIsVoicemailPlaying", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.updateIsVoicemailPlaying(item)
        }
    }

    inner class UpdateIsVoicemailSpeakerSelectedCommand(val item: IVoicemailView.Item) : ViewCommand<IVoicemailView>(
        "updateIsVoicemailSpeakerSelected", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.updateIsVoicemailSpeakerSelected(item)
        }
    }

    /**
     * Sensor start and stop are both skipped, so the queue holds no sensor state for views that
     * attach later.
     */
    inner class StartProximitySensorCommand : ViewCommand<IVoicemailView>(
        "startProximitySensor", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.startProximitySensor()
        }
    }

    inner class StopProximitySensorCommand : ViewCommand<IVoicemailView>(
        "stopProximitySensor", SkipStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.stopProximitySensor()
        }
    }

    inner class SetPlayControlsEnabledCommand(val isEnabled: Boolean) : ViewCommand<IVoicemailView>(
        "setPlayControlsEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.setPlayControlsEnabled(isEnabled)
        }
    }

    inner class SetMultiSelectModeCommand(val enabled: Boolean) : ViewCommand<IVoicemailView>(
        "setMultiSelectMode", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.setMultiSelectMode(enabled)
        }
    }

    /**
     * Its property is named optionMenuActions although it holds MultiSelectAction values; apply
     * passes it unchanged.
     */
    inner class ShowMultiSelectActionsCommand(
        val selectedCount: Int,
        val optionMenuActions: Set<IVoicemailView.MultiSelectAction>
    ) : ViewCommand<IVoicemailView>(
        "showMultiSelectActions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.showMultiSelectActions(selectedCount, optionMenuActions)
        }
    }

    inner class HideMultiSelectActionsCommand : ViewCommand<IVoicemailView>(
        "hideMultiSelectActions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.hideMultiSelectActions()
        }
    }

    /**
     * The property is named actions, unlike the interface parameter optionMenuActions; apply
     * passes it unchanged.
     */
    inner class UpdateOptionMenuCommand(val actions: Set<IVoicemailView.OptionMenuAction>) : ViewCommand<IVoicemailView>(
        "updateOptionMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IVoicemailView) {
            mvpView.updateOptionMenu(actions)
        }
    }
}
