/*
 * Implements the FmFm rule editor view on top of Moxy's MvpViewState, forwarding each call to
 * every attached view and keeping the commands a later view must see. Each method builds a command
 * and calls beforeApply so its strategy can queue or replace it. It returns early when no view is
 * attached, and otherwise runs the command on each view and calls afterApply. Setter commands use
 * AddToEndSingleStrategy and stay queued. Dialog commands use OneExecutionStateStrategy and leave
 * the queue once run. The failure notice uses SkipStrategy and is never queued.
 */
package net.evvotec.sip.ui.mvp.views.profile.fmfm

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.UserPhoneSuggestion

open class `IFmFmEditRuleView$$State`: MvpViewState<IFmFmEditRuleView>(), IFmFmEditRuleView {

    final override fun setTitle(titleId: Int) {
        val command = SetTitleCommand(titleId)
        mViewCommands.beforeApply(command)

        // beforeApply has already stored the command, so returning here does not lose it: a
        // setTitle made before any view attaches is applied when one does. For
        // AddToEndSingleStrategy, skipping afterApply has no effect.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setTitle(titleId) }

        mViewCommands.afterApply(command)
    }

    /**
     * Replay order follows the last call of each kind, not the first. For example, setTitle(a),
     * setRingDuration(30), setTitle(b) replays setRingDuration(30) and then setTitle(b).
     */
    open inner class SetTitleCommand(val title: Int) : ViewCommand<IFmFmEditRuleView>("setTitle", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).setTitle(title)
        }
    }

    final override fun setRingDurationEnabled(enabled: Boolean) {
        val command = SetRingDurationEnabledCommand(enabled)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setRingDurationEnabled(enabled) }

        mViewCommands.afterApply(command)
    }

    /**
     * The enabled flag and the duration are separate command classes, so each keeps its own latest
     * value. setRingDurationEnabled(false) followed by setRingDurationEnabled(true) replays only
     * true.
     */
    open inner class SetRingDurationEnabledCommand(val enabled: Boolean) : ViewCommand<IFmFmEditRuleView>("setRingDurationEnabled", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).setRingDurationEnabled(enabled)
        }
    }

    final override fun setRingDuration(seconds: Long) {
        val command = SetRingDurationCommand(seconds)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setRingDuration(seconds) }

        mViewCommands.afterApply(command)
    }

    /**
     * With no view attached, setRingDuration(30) followed by setRingDuration(45) leaves one
     * command, and the view that attaches gets only 45.
     */
    open inner class SetRingDurationCommand(val seconds: Long) : ViewCommand<IFmFmEditRuleView>("setRingDuration", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).setRingDuration(seconds)
        }
    }

    final override fun setRule(number: String, name: String) {
        val command = SetRuleCommand(number, name)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setRule(number, name) }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy matches on command class, not on number. So setRule("a", "1") then
     * setRule("b", "2") leaves only the ("b", "2") command to replay.
     */
    open inner class SetRuleCommand(val number: String, val name: String) : ViewCommand<IFmFmEditRuleView>("setRule", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).setRule(number, name)
        }
    }

    final override fun setAutoAttendantRule(number: String, name: String) {
        val command = SetAutoAttendantRuleCommand(number, name)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setAutoAttendantRule(number, name) }

        mViewCommands.afterApply(command)
    }

    /**
     * This is a separate class from SetRuleCommand, so the latest setRule and the latest
     * setAutoAttendantRule are both kept. Both are replayed, in the order of their last calls.
     */
    open inner class SetAutoAttendantRuleCommand(val number: String, val name: String) : ViewCommand<IFmFmEditRuleView>("setAutoAttendantRule", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).setAutoAttendantRule(number, name)
        }
    }

    final override fun setContactSuggestions(contactSuggestions: List<ContactSuggestion>) {
        val command = SetContactSuggestionsCommand(contactSuggestions)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setContactSuggestions(contactSuggestions) }

        mViewCommands.afterApply(command)
    }

    /**
     * The whole list is the value: each call replaces the previous command, and an empty list is
     * kept and replayed like any other.
     */
    open inner class SetContactSuggestionsCommand(val contactSuggestions: List<ContactSuggestion>) : ViewCommand<IFmFmEditRuleView>("setContactSuggestions", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).setContactSuggestions(contactSuggestions)
        }
    }

    final override fun setUserPhoneSuggestions(userPhoneSuggestions: List<UserPhoneSuggestion>) {
        val command = SetUserPhoneSuggestionsCommand(userPhoneSuggestions)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.setUserPhoneSuggestions(userPhoneSuggestions) }

        mViewCommands.afterApply(command)
    }

    /**
     * Kept independently of the contact suggestions, so replaying one list never clears the other.
     */
    open inner class SetUserPhoneSuggestionsCommand(val userPhoneSuggestions: List<UserPhoneSuggestion>) : ViewCommand<IFmFmEditRuleView>("setUserPhoneSuggestions", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).setUserPhoneSuggestions(userPhoneSuggestions)
        }
    }

    final override fun showRingDurationChooserDialog(ringDuration: Long) {
        val command = ShowRingDurationChooserDialogCommand(ringDuration)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.showRingDurationChooserDialog(ringDuration) }

        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy queues the command in beforeApply and removes it in afterApply. A
     * dialog opened while a view is attached is therefore not reopened when the view is recreated,
     * and one requested while detached opens once on the next attach.
     */
    open inner class ShowRingDurationChooserDialogCommand(val ringDuration: Long) : ViewCommand<IFmFmEditRuleView>("showRingDurationChooserDialog", OneExecutionStateStrategy::class.java) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).showRingDurationChooserDialog(ringDuration)
        }
    }

    final override fun showSavingProgressDialog() {
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(IFmFmEditRuleView::showSavingProgressDialog)

        mViewCommands.afterApply(command)
    }

    open inner class ShowSavingProgressDialogCommand(strategy: Class<out StateStrategy>) : ViewCommand<IFmFmEditRuleView>("showSavingProgressDialog", strategy) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).showSavingProgressDialog()
        }
    }

    /**
     * Show and hide are distinct one-execution commands. If both are called while detached, both
     * are queued and replay in call order, so the view ends with the dialog hidden.
     */
    final override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(IFmFmEditRuleView::hideSavingProgressDialog)

        mViewCommands.afterApply(command)
    }

    open inner class HideSavingProgressDialogCommand(strategy: Class<out StateStrategy>) : ViewCommand<IFmFmEditRuleView>("hideSavingProgressDialog", strategy) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).hideSavingProgressDialog()
        }
    }

    final override fun showRuleError(errorResource: Int) {
        val command = ShowRuleErrorCommand(errorResource)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach { it.showRuleError(errorResource) }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the dialogs, the error stays queued, so every newly attached view shows the last
     * error again until a later showRuleError replaces it.
     */
    open inner class ShowRuleErrorCommand(val errorMessage: Int) : ViewCommand<IFmFmEditRuleView>("showRuleError", AddToEndSingleStrategy::class.java) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).showRuleError(errorMessage)
        }
    }

    final override fun notifyRuleSavingFailed() {
        val command = NotifyRuleSavingFailedCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)

        // SkipStrategy stores nothing, so when no view is attached the failure notice is dropped
        // here rather than delivered later.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(IFmFmEditRuleView::notifyRuleSavingFailed)

        mViewCommands.afterApply(command)
    }

    /**
     * Because this command is never queued, a view attached after the call, such as one recreated
     * after delivery, never sees this notice.
     */
    open inner class NotifyRuleSavingFailedCommand(strategy: Class<out StateStrategy>) : ViewCommand<IFmFmEditRuleView>("notifyRuleSavingFailed", strategy) {
        final override fun apply(view: IFmFmEditRuleView) {
            (view as IFmFmEditRuleView).notifyRuleSavingFailed()
        }
    }
}
