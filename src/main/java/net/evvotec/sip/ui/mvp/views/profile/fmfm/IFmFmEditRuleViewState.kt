package net.evvotec.sip.ui.mvp.views.profile.fmfm

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

open class `IFmFmEditRuleView$$State`: MvpViewState<IFmFmEditRuleView>(), IFmFmEditRuleView {

    /**
     * Every method here follows the same sequence. The first f.a chain runs before s is checked,
     * so the command is handed over even while s is null or empty. Elements of s are called in
     * iteration order. The second chain runs only when the check passed.
     */
    final override fun setTitle(titleId: Int) {
        val command = SetTitleCommand(titleId)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.setTitle(titleId) }

        f.a(command).a(f.a, command)
    }

    /**
     * Under AddToEndSingleStrategy a newer SetTitleCommand displaces the older one, so only the
     * latest title is replayed.
     */
    open inner class SetTitleCommand(val title: Int) : ViewCommand<IFmFmEditRuleView>(AddToEndSingleStrategy::class.java) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).setTitle(title)
        }
    }

    final override fun setRingDurationEnabled(enabled: Boolean) {
        val command = SetRingDurationEnabledCommand(enabled)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.setRingDurationEnabled(enabled) }

        f.a(command).a(f.a, command)
    }

    open inner class SetRingDurationEnabledCommand(val enabled: Boolean) : ViewCommand<IFmFmEditRuleView>(AddToEndSingleStrategy::class.java) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).setRingDurationEnabled(enabled)
        }
    }

    final override fun setRingDuration(seconds: Long) {
        val command = SetRingDurationCommand(seconds)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.setRingDuration(seconds) }

        f.a(command).a(f.a, command)
    }

    /**
     * seconds is passed through unchanged, with no range check here, so 0 or negative values reach
     * the view as given.
     */
    open inner class SetRingDurationCommand(val seconds: Long) : ViewCommand<IFmFmEditRuleView>(AddToEndSingleStrategy::class.java) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).setRingDuration(seconds)
        }
    }

    final override fun setRule(ruleKey: String, ruleValue: String) {
        val command = SetRuleCommand(ruleKey, ruleValue)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.setRule(ruleKey, ruleValue) }

        f.a(command).a(f.a, command)
    }

    /**
     * AddToEndSingleStrategy matches on command class, not on ruleKey. So setRule("a", "1") then
     * setRule("b", "2") leaves only the ("b", "2") command to replay.
     */
    open inner class SetRuleCommand(val ruleKey: String, val ruleValue: String) : ViewCommand<IFmFmEditRuleView>(AddToEndSingleStrategy::class.java) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).setRule(ruleKey, ruleValue)
        }
    }

    final override fun setAutoAttendantRule(autoAttendantRuleKey: String, autoAttendantRuleValue: String) {
        val command = SetAutoAttendantRuleCommand(autoAttendantRuleKey, autoAttendantRuleValue)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.setAutoAttendantRule(autoAttendantRuleKey, autoAttendantRuleValue) }

        f.a(command).a(f.a, command)
    }

    /**
     * This is replaced the same way as SetRuleCommand. It is kept apart from it because the
     * command class differs.
     */
    open inner class SetAutoAttendantRuleCommand(val autoAttendantRuleKey: String, val autoAttendantRuleValue: String) : ViewCommand<IFmFmEditRuleView>(AddToEndSingleStrategy::class.java) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).setAutoAttendantRule(autoAttendantRuleKey, autoAttendantRuleValue)
        }
    }

    final override fun setContactSuggestions(contactSuggestions: List<*>) {
        val command = SetContactSuggestionsCommand(contactSuggestions)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.setContactSuggestions(contactSuggestions) }

        f.a(command).a(f.a, command)
    }

    /**
     * Only the latest suggestion list is replayed, so an empty list replaces an earlier non-empty
     * one.
     */
    open inner class SetContactSuggestionsCommand(val contactSuggestions: List<*>) : ViewCommand<IFmFmEditRuleView>(AddToEndSingleStrategy::class.java) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).setContactSuggestions(contactSuggestions)
        }
    }

    final override fun setUserPhoneSuggestions(userPhoneSuggestions: List<*>) {
        val command = SetUserPhoneSuggestionsCommand(userPhoneSuggestions)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.setUserPhoneSuggestions(userPhoneSuggestions) }

        f.a(command).a(f.a, command)
    }

    open inner class SetUserPhoneSuggestionsCommand(val userPhoneSuggestions: List<*>) : ViewCommand<IFmFmEditRuleView>(AddToEndSingleStrategy::class.java) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).setUserPhoneSuggestions(userPhoneSuggestions)
        }
    }

    final override fun showRingDurationChooserDialog(ringDuration: Long) {
        val command = ShowRingDurationChooserDialogCommand(ringDuration)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.showRingDurationChooserDialog(ringDuration) }

        f.a(command).a(f.a, command)
    }

    /**
     * OneExecutionStateStrategy drops this command after it runs once, so a reattached view does
     * not reopen the chooser.
     */
    open inner class ShowRingDurationChooserDialogCommand(val ringDuration: Long) : ViewCommand<IFmFmEditRuleView>(OneExecutionStateStrategy::class.java) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).showRingDurationChooserDialog(ringDuration)
        }
    }

    final override fun showSavingProgressDialog() {
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach(IFmFmEditRuleView::showSavingProgressDialog)

        f.a(command).a(f.a, command)
    }

    /**
     * Show and hide are separate one-shot commands, and neither is replayed to a view attached
     * after it ran.
     */
    open inner class ShowSavingProgressDialogCommand(strategy: Class<out StateStrategy>) : ViewCommand<IFmFmEditRuleView>(strategy) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).showSavingProgressDialog()
        }
    }

    final override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach(IFmFmEditRuleView::hideSavingProgressDialog)

        f.a(command).a(f.a, command)
    }

    open inner class HideSavingProgressDialogCommand(strategy: Class<out StateStrategy>) : ViewCommand<IFmFmEditRuleView>(strategy) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).hideSavingProgressDialog()
        }
    }

    final override fun showRuleError(errorResource: Int) {
        val command = ShowRuleErrorCommand(errorResource)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach { it.showRuleError(errorResource) }

        f.a(command).a(f.a, command)
    }

    /**
     * This explicitly uses AddToEndSingleStrategy, as the interface declares. The last error
     * resource stays and is replayed until another showRuleError replaces it.
     */
    open inner class ShowRuleErrorCommand(val errorMessage: Int) : ViewCommand<IFmFmEditRuleView>(AddToEndSingleStrategy::class.java) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).showRuleError(errorMessage)
        }
    }

    final override fun notifyRuleSavingFailed() {
        val command = NotifyRuleSavingFailedCommand(SkipStrategy::class.java)
        f.a(command).b(f.a, command)

        if (s == null || s.isEmpty()) return

        s.forEach(IFmFmEditRuleView::notifyRuleSavingFailed)

        f.a(command).a(f.a, command)
    }

    /**
     * Built with SkipStrategy, so nothing is kept for views attached after the failure.
     */
    open inner class NotifyRuleSavingFailedCommand(strategy: Class<out StateStrategy>) : ViewCommand<IFmFmEditRuleView>(strategy) {
        final override fun a(view: MvpView) {
            (view as IFmFmEditRuleView).notifyRuleSavingFailed()
        }
    }
}
