/*
 * Records each call made on the voicemail settings view so it can be replayed to views that attach
 * later, and forwards the call at once to any views already attached. Each overriding method
 * builds a command object holding its arguments and passes it to the shared command queue's
 * beforeApply, so the command's strategy can update the queue. It then calls the same method on
 * every attached view and reports to afterApply. The inner command classes carry the tag string
 * and strategy class that the queue matches on, and their apply methods repeat the view call
 * during replay. Both the queue and the set of attached views are inherited from MvpViewState.
 */
package net.evvotec.sip.ui.mvp.views.profile.voicemail

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.ViewCommands
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Every method keeps the same order: queue the command, deliver it to each attached view, then
 * call afterApply only if at least one view was present. Changing that order changes what a view
 * attaching later receives.
 */
open class `IVoicemailSettingsView$$State`: MvpViewState<IVoicemailSettingsView>(), IVoicemailSettingsView  {

    /**
     * beforeApply runs before delivery so the queue reflects this call even when no view is
     * attached. With AddToEndSingleStrategy, any earlier command with the same tag is removed and
     * this one is appended. For example, calling with true and then false leaves one queued
     * command carrying false.
     */
    override fun setNotificationsOptionChecked(checked: Boolean) {
        val command = SetNotificationsOptionCheckedCommand(checked)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        // mViewCommands must already exist when a view method is called; the non-null assertion
        // throws before anything is queued or delivered if it does not.
        viewCommands!!.beforeApply(command)
        val views = this.views
        // With no attached views, both the loop and afterApply are skipped. The command then stays
        // in the queue exactly as beforeApply left it and is replayed when a view attaches.
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setNotificationsOptionChecked(checked)
            }
            // afterApply runs once after all views have received the call, not once per view. For
            // this strategy it leaves the queue as it is; for one-shot strategies it is the step
            // that removes the command.
            viewCommands.afterApply(command)
        }
    }

    /**
     * Queued under its own tag, so this checkbox state is replaced independently of the
     * notifications checkbox state.
     */
    override fun setTranscriptionOptionChecked(checked: Boolean) {
        val command = SetTranscriptionOptionCheckedCommand(checked)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setTranscriptionOptionChecked(checked)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The hint string is stored in the command, so the last hint passed is the one a newly
     * attached view receives.
     */
    override fun setVoicemailPinHint(pinHint: String) {
        val command = SetVoicemailPinHintCommand(pinHint)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setVoicemailPinHint(pinHint)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * No-argument commands receive their strategy here instead of fixing it in the command class.
     * This call and setGreetingTitleCustom use different tags, so both can sit in the queue and
     * the one queued later wins on replay. For example, calling default, then custom, then default
     * gives the queue [custom, default], because the second default removes the first and appends.
     * A replayed view therefore ends on default.
     */
    override fun setGreetingTitleDefault() {
        val command = SetGreetingTitleDefaultCommand(AddToEndSingleStrategy::class.java)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setGreetingTitleDefault()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Shares no tag with setGreetingTitleDefault, so this call never removes a queued default
     * command; only the queue order decides which title a replayed view shows last.
     */
    override fun setGreetingTitleCustom() {
        val command = SetGreetingTitleCustomCommand(AddToEndSingleStrategy::class.java)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setGreetingTitleCustom()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * setNotificationAddressNone and setNotificationAddresses have separate tags. Replay therefore
     * applies both, in the order each was last called, and the later one determines what the view
     * shows.
     */
    override fun setNotificationAddressNone() {
        val command = SetNotificationAddressNoneCommand(AddToEndSingleStrategy::class.java)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setNotificationAddressNone()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Both arguments travel in one command, so a later call replaces the whole pair rather than
     * just the string or just the count.
     */
    override fun setNotificationAddresses(addresses: String, count: Int) {
        val command = SetNotificationAddressesCommand(addresses, count)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setNotificationAddresses(addresses, count)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Visibility is queued under its own tag, separate from the transcription checkbox, so replay
     * restores the checkbox state and the layout visibility independently.
     */
    override fun updateTranscriptionLayoutVisibility(visible: Boolean) {
        val command = UpdateTranscriptionLayoutVisibilityCommand(visible)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.updateTranscriptionLayoutVisibility(visible)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun updateNotificationLayoutVisibility(visible: Boolean) {
        val command = UpdateNotificationLayoutVisibilityCommand(visible)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.updateNotificationLayoutVisibility(visible)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Enabled state and checked state of the attachments option use different tags, so each keeps
     * its own last value in the queue.
     */
    override fun setNotificationAddressesOptionEnabled(enabled: Boolean) {
        val command = SetNotificationAddressesOptionEnabledCommand(enabled)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setNotificationAddressesOptionEnabled(enabled)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setNotificationAttachmentsOptionEnabled(enabled: Boolean) {
        val command = SetNotificationAttachmentsOptionEnabledCommand(enabled)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setNotificationAttachmentsOptionEnabled(enabled)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setNotificationAttachmentsOptionChecked(checked: Boolean) {
        val command = SetNotificationAttachmentsOptionCheckedCommand(checked)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setNotificationAttachmentsOptionChecked(checked)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The flag is queued, so a view attaching after a load failure still receives true, until a
     * later call with false replaces it.
     */
    override fun showVoicemailSettingsLoadingError(show: Boolean) {
        val command = ShowVoicemailSettingsLoadingErrorCommand(show)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showVoicemailSettingsLoadingError(show)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The command carries OneExecutionStateStrategy. If no view is attached, it stays queued until
     * the next attach. Once it has been delivered and afterApply has run, it is removed, so a view
     * attaching after that does not receive it again.
     */
    override fun switchPlayer(playing: Boolean) {
        val command = SwitchPlayerCommand(playing)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.switchPlayer(playing)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * stopPlayer is queued with AddToEndSingleStrategy while switchPlayer is one-shot. A view
     * attaching later therefore receives the last stopPlayer, but not a switchPlayer that was
     * already delivered.
     */
    override fun stopPlayer() {
        val command = StopPlayerCommand(AddToEndSingleStrategy::class.java)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.stopPlayer()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Queued with replacement, so a reattached view gets only the most recent enabled flag for the
     * save option.
     */
    override fun setSaveOptionEnabled(enabled: Boolean) {
        val command = SetSaveOptionEnabledCommand(enabled)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setSaveOptionEnabled(enabled)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * SkipStrategy never adds the command to the queue. Only views attached at this moment see the
     * message; with none attached, it is lost.
     */
    override fun notifyAboutIncorrectNotificationAddresses() {
        val command = NotifyAboutIncorrectNotificationAddressesCommand(SkipStrategy::class.java)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.notifyAboutIncorrectNotificationAddresses()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * One-shot: if show and hide are both called while no view is attached, both stay queued in
     * call order. Replay then shows the dialog and hides it again, after which afterApply drops
     * both.
     */
    override fun showSavingProgressDialog() {
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showSavingProgressDialog()
            }
            viewCommands.afterApply(command)
        }
    }

    override fun hideSavingProgressDialog() {
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.hideSavingProgressDialog()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Replaced on every call, so replay sends only the last loading flag rather than every change
     * in between.
     */
    override fun updateLoadingState(loading: Boolean) {
        val command = UpdateLoadingStateCommand(loading)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.updateLoadingState(loading)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Like notifyAboutIncorrectNotificationAddresses, this is skipped by the queue and reaches
     * only views attached at the time of the call.
     */
    override fun notifySettingsSavingFailed() {
        val command = NotifySettingsSavingFailedCommand(SkipStrategy::class.java)
        val viewCommands: ViewCommands<IVoicemailSettingsView>? = this.mViewCommands
        viewCommands!!.beforeApply(command)
        val views = this.views
        if (views != null && !views!!.isEmpty()) {
            val iterator: Iterator<IVoicemailSettingsView> = views!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.notifySettingsSavingFailed()
            }
            viewCommands.afterApply(command)
        }
    }


    /**
     * The tag string passed to ViewCommand is what AddToEndSingleStrategy compares when it looks
     * for an earlier command to remove. Two commands sharing a tag would replace each other.
     */
    open inner class ShowSavingProgressDialogCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailSettingsView>("showSavingProgressDialog", strategy) {
        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.showSavingProgressDialog()
        }
    }


    open inner class HideSavingProgressDialogCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailSettingsView>("hideSavingProgressDialog", strategy) {
        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.hideSavingProgressDialog()
        }
    }


    open inner class NotifySettingsSavingFailedCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailSettingsView>("notifySettingsSavingFailed", strategy) {
        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.notifySettingsSavingFailed()
        }
    }


    open inner class NotifyAboutIncorrectNotificationAddressesCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailSettingsView>("notifyAboutIncorrectNotificationAddresses", strategy) {
        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.notifyAboutIncorrectNotificationAddresses()
        }
    }


    /**
     * Commands with arguments fix their strategy in the superclass call and keep the argument in a
     * val assigned in init. The value passed at call time is therefore the one apply sends during
     * replay.
     */
    open inner class UpdateLoadingStateCommand(loading: Boolean) :
        ViewCommand<IVoicemailSettingsView>("updateLoadingState", AddToEndSingleStrategy::class.java) {
        val loading: Boolean

        init {
            this.loading = loading
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.updateLoadingState(loading)
        }
    }


    /**
     * The tag matches the method name, so only another setSaveOptionEnabled command removes this
     * one from the queue.
     */
    open inner class SetSaveOptionEnabledCommand(enabled: Boolean) :
        ViewCommand<IVoicemailSettingsView>("setSaveOptionEnabled", AddToEndSingleStrategy::class.java) {
        val enabled: Boolean

        init {
            this.enabled = enabled
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setSaveOptionEnabled(enabled)
        }
    }


    /**
     * Takes its strategy from the caller; setSaveOptionEnabled and stopPlayer both end up with
     * AddToEndSingleStrategy, but only this one receives it through the constructor.
     */
    open inner class StopPlayerCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailSettingsView>("stopPlayer", strategy) {
        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.stopPlayer()
        }
    }


    /**
     * OneExecutionStateStrategy is hardcoded here and agrees with the annotation on switchPlayer,
     * so replay delivers a queued player switch at most once.
     */
    open inner class SwitchPlayerCommand(playing: Boolean) :
        ViewCommand<IVoicemailSettingsView>("switchPlayer", OneExecutionStateStrategy::class.java) {
        val playing: Boolean

        init {
            this.playing = playing
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.switchPlayer(playing)
        }
    }


    /**
     * Stores the flag under the name show; apply passes it as the error argument of the view
     * method.
     */
    open inner class ShowVoicemailSettingsLoadingErrorCommand(show: Boolean) :
        ViewCommand<IVoicemailSettingsView>("showVoicemailSettingsLoadingError", AddToEndSingleStrategy::class.java) {
        val show: Boolean

        init {
            this.show = show
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.showVoicemailSettingsLoadingError(show)
        }
    }


    open inner class SetNotificationAttachmentsOptionCheckedCommand(checked: Boolean) :
        ViewCommand<IVoicemailSettingsView>("setNotificationAttachmentsOptionChecked", AddToEndSingleStrategy::class.java) {
        val checked: Boolean

        init {
            this.checked = checked
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setNotificationAttachmentsOptionChecked(checked)
        }
    }


    open inner class SetNotificationAttachmentsOptionEnabledCommand(enabled: Boolean) :
        ViewCommand<IVoicemailSettingsView>("setNotificationAttachmentsOptionEnabled", AddToEndSingleStrategy::class.java) {
        val enabled: Boolean

        init {
            this.enabled = enabled
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setNotificationAttachmentsOptionEnabled(enabled)
        }
    }


    open inner class SetNotificationAddressesOptionEnabledCommand(enabled: Boolean) :
        ViewCommand<IVoicemailSettingsView>("setNotificationAddressesOptionEnabled", AddToEndSingleStrategy::class.java) {
        val enabled: Boolean

        init {
            this.enabled = enabled
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setNotificationAddressesOptionEnabled(enabled)
        }
    }


    open inner class UpdateNotificationLayoutVisibilityCommand(visible: Boolean) :
        ViewCommand<IVoicemailSettingsView>("updateNotificationLayoutVisibility", AddToEndSingleStrategy::class.java) {
        val visible: Boolean

        init {
            this.visible = visible
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.updateNotificationLayoutVisibility(visible)
        }
    }


    open inner class UpdateTranscriptionLayoutVisibilityCommand(visible: Boolean) :
        ViewCommand<IVoicemailSettingsView>("updateTranscriptionLayoutVisibility", AddToEndSingleStrategy::class.java) {
        val visible: Boolean

        init {
            this.visible = visible
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.updateTranscriptionLayoutVisibility(visible)
        }
    }


    /**
     * Both values are read only by apply, so replay repeats the exact address string and count
     * from the last call.
     */
    open inner class SetNotificationAddressesCommand(addresses: String, count: Int) :
        ViewCommand<IVoicemailSettingsView>("setNotificationAddresses", AddToEndSingleStrategy::class.java) {
        val addresses: String
        val count: Int

        init {
            this.addresses = addresses
            this.count = count
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setNotificationAddresses(addresses, count)
        }
    }


    open inner class SetNotificationAddressNoneCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailSettingsView>("setNotificationAddressNone", strategy) {
        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setNotificationAddressNone()
        }
    }


    open inner class SetGreetingTitleCustomCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailSettingsView>("setGreetingTitleCustom", strategy) {
        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setGreetingTitleCustom()
        }
    }


    open inner class SetGreetingTitleDefaultCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IVoicemailSettingsView>("setGreetingTitleDefault", strategy) {
        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setGreetingTitleDefault()
        }
    }


    /**
     * The stored hint is reused unchanged on each replay until a newer call removes this command.
     */
    open inner class SetVoicemailPinHintCommand(pinHint: String) :
        ViewCommand<IVoicemailSettingsView>("setVoicemailPinHint", AddToEndSingleStrategy::class.java) {
        val pinHint: String

        init {
            this.pinHint = pinHint
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setVoicemailPinHint(pinHint)
        }
    }


    open inner class SetTranscriptionOptionCheckedCommand(checked: Boolean) :
        ViewCommand<IVoicemailSettingsView>("setTranscriptionOptionChecked", AddToEndSingleStrategy::class.java) {
        val checked: Boolean

        init {
            this.checked = checked
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setTranscriptionOptionChecked(checked)
        }
    }


    /**
     * The last command class: same pattern of storing the checkbox flag in init and replaying it
     * under its own tag.
     */
    open inner class SetNotificationsOptionCheckedCommand(checked: Boolean) :
        ViewCommand<IVoicemailSettingsView>("setNotificationsOptionChecked", AddToEndSingleStrategy::class.java) {
        val checked: Boolean

        init {
            this.checked = checked
        }

        override fun apply(mvpView: IVoicemailSettingsView) {
            mvpView.setNotificationsOptionChecked(checked)
        }
    }
}
