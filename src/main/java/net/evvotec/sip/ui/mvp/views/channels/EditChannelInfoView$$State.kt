/*
 * Holds the view state for the channel-info edit screen. Each view method becomes a command that
 * is queued, applied to every attached view, and replayed to views that attach later. Every method
 * runs the same fixed steps: build the command, call beforeApply so the strategy can place it in
 * the queue, deliver it to the current views, then call afterApply, which runs only if at least
 * one view is attached. Titles, data, button state and the progress dialog keep only their latest
 * call. Keyboard closing, errors and toasts are dropped after one delivery.
 */
package net.evvotec.sip.ui.mvp.views.channels

import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.ViewCommands
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

open class `EditChannelInfoView$$State` : MvpViewState<EditChannelInfoView>(), EditChannelInfoView {
    /**
     * The strategy is passed into the command here rather than fixed inside it.
     * OneExecutionStateStrategy removes the command once a view has applied it, so a view that
     * attaches later does not close its keyboard again. If no view is attached, the command waits
     * and runs once on the next attach.
     */
    final override fun closeKeyboard() {
        val command: CloseKeyboardCommand = CloseKeyboardCommand(OneExecutionStateStrategy::class.java)
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().closeKeyboard()
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * HideProgressDialogCommand and ShowProgressDialogCommand have different tags, so the
     * single-command strategy never removes one because of the other. After show then hide, the
     * queue holds show then hide, so a replay opens and then closes the dialog. A further show
     * removes the old show and goes to the end, so the replay finishes with the dialog open.
     */
    final override fun hideProgressDialog() {
        val command: HideProgressDialogCommand = HideProgressDialogCommand(AddToEndSingleStrategy::class.java)
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().hideProgressDialog()
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier queued command with this tag. Calls with "A" and
     * then "B" leave only "B" to replay.
     */
    final override fun setDescriptionFieldTitle(fieldName: String) {
        val command: SetDescriptionFieldTitleCommand = SetDescriptionFieldTitleCommand(fieldName)
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().setDescriptionFieldTitle(fieldName)
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * This title has its own tag, separate from the description and screen titles, so each of the
     * three keeps its own latest value in the queue.
     */
    final override fun setNameFieldTitle(fieldName: String) {
        val command: SetNameFieldTitleCommand = SetNameFieldTitleCommand(fieldName)
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().setNameFieldTitle(fieldName)
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * Only the last value stays queued. Calling true and then false replays false to a view that
     * attaches afterwards.
     */
    final override fun setSaveBtnEnabled(enabled: Boolean) {
        val command: SetSaveBtnEnabledCommand = SetSaveBtnEnabledCommand(enabled)
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().setSaveBtnEnabled(enabled)
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * Replaces any earlier queued screen title, so only the newest one is replayed.
     */
    final override fun setScreenTitle(title: String) {
        val command: SetScreenTitleCommand = SetScreenTitleCommand(title)
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().setScreenTitle(title)
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * Both strings travel in one command, so they are always replayed together and in the same
     * order. The first is passed where the interface expects modelName, the second where it
     * expects modelDescription.
     */
    final override fun setupData(firstValue: String, secondValue: String) {
        val command: SetupDataCommand = SetupDataCommand(firstValue, secondValue)
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().setupData(firstValue, secondValue)
            }
            viewCommand.afterApply(command)
        }
    }

    // The passed id is stored in the command and shown.
    final override fun showError(errorCode: Int) {
        // Unlike showToast, the code is set on a mutable property after the command is built, and
        // the strategy is chosen here. With OneExecutionStateStrategy, an error raised while no
        // view is attached is shown once when a view attaches and then removed.
        val command: ShowErrorCommand = ShowErrorCommand(OneExecutionStateStrategy::class.java)
        command.errorCode = errorCode
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().showError(errorCode)
            }
            viewCommand.afterApply(command)
        }
    }

    // The passed id is stored in the command and shown.
    final override fun showProgressDialog(messageId: Int) {
        // The id is assigned before beforeApply, so the command stored in the queue already
        // carries the caller's value and not the field's initial one.
        val command: ShowProgressDialogCommand = ShowProgressDialogCommand(AddToEndSingleStrategy::class.java)
        command.messageId = messageId
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().showProgressDialog(messageId)
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * The strategy is fixed inside ShowToastCommand. A toast raised with no view attached is shown
     * once on the next attach and never again on later attaches.
     */
    final override fun showToast(messageId: Int) {
        val command: ShowToastCommand = ShowToastCommand(messageId)
        val viewCommand: ViewCommands<EditChannelInfoView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<EditChannelInfoView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().showToast(messageId)
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * Keeps both values so that a replay calls setupData with exactly the arguments the live call
     * used.
     */
    inner class SetupDataCommand(
        firstValue: String, secondValue: String
    ) : ViewCommand<EditChannelInfoView?>("setupData", AddToEndSingleStrategy::class.java) {
        val firstValue: String

        val secondValue: String

        init {
            this.firstValue = firstValue
            this.secondValue = secondValue
        }

        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).setupData(firstValue, secondValue)
        }
    }

    /**
     * The flag is fixed at construction, so a queued command cannot change after it has been
     * stored.
     */
    inner class SetSaveBtnEnabledCommand(val enabled: Boolean) :
        ViewCommand<EditChannelInfoView?>("setSaveBtnEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).setSaveBtnEnabled(enabled)
        }
    }

    /**
     * Carries no data. Its strategy comes from the caller, which passes OneExecutionStateStrategy.
     */
    inner class CloseKeyboardCommand(strategyClass: Class<out StateStrategy>?) :
        ViewCommand<EditChannelInfoView?>("closeKeyboard", strategyClass) {
        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).closeKeyboard()
        }
    }

    /**
     * The strategy is supplied by the caller, which uses AddToEndSingleStrategy, so at most one
     * command with this tag stays queued.
     */
    inner class ShowProgressDialogCommand(strategyClass: Class<out StateStrategy>?) :
        ViewCommand<EditChannelInfoView?>("showProgressDialog", strategyClass) {
        /**
         * This initial value is overwritten by showProgressDialog right after construction, so
         * only a command built some other way keeps it.
         */
        var messageId: Int = 2132018248

        /**
         * A replay uses the same resource id as the live call, the one that was first passed
         * in.
         */
        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).showProgressDialog(messageId)
        }
    }

    /**
     * Carries no data. Queuing it replaces an earlier hide, but never a pending show, because the
     * tags differ.
     */
    inner class HideProgressDialogCommand(strategyClass: Class<out StateStrategy>?) :
        ViewCommand<EditChannelInfoView?>("hideProgressDialog", strategyClass) {
        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).hideProgressDialog()
        }
    }

    /**
     * The strategy comes from the caller, and showError passes OneExecutionStateStrategy. The
     * error code is a var, unlike the toast's val.
     */
    inner class ShowErrorCommand(strategyClass: Class<out StateStrategy>?) :
        ViewCommand<EditChannelInfoView?>("showError", strategyClass) {
        /**
         * Replaced by showError before the command reaches beforeApply, so deliveries use the
         * caller's code.
         */
        var errorCode: Int = 2132017542

        /**
         * The replay also uses the stored id, so live and replayed calls match.
         */
        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).showError(errorCode)
        }
    }

    inner class ShowError1Command protected constructor() :
        ViewCommand<EditChannelInfoView?>("showError1", AddToEndStrategy::class.java) {
        // Applying this command always throws.
        override fun apply(mvpView: EditChannelInfoView?) {
            mvpView as EditChannelInfoView
            throw NullPointerException()
        }
    }

    /**
     * The message id is a constructor val and cannot change after queuing. The one-shot strategy
     * is fixed here, not chosen by the caller.
     */
    inner class ShowToastCommand(val messageId: Int) :
        ViewCommand<EditChannelInfoView?>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).showToast(messageId)
        }
    }

    inner class ShowToast1Command protected constructor() :
        ViewCommand<EditChannelInfoView?>("showToast1", AddToEndStrategy::class.java) {
        // Applying this command always throws.
        override fun apply(mvpView: EditChannelInfoView?) {
            mvpView as EditChannelInfoView
            throw NullPointerException()
        }
    }

    /**
     * Stores the name-field title so that apply repeats the exact live call on replay.
     */
    inner class SetNameFieldTitleCommand(title: String) :
        ViewCommand<EditChannelInfoView?>("setNameFieldTitle", AddToEndSingleStrategy::class.java) {
        val title: String

        init {
            this.title = title
        }

        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).setNameFieldTitle(title)
        }
    }

    /**
     * Same shape as the name-title command but with its own tag, so the two titles never replace
     * each other in the queue.
     */
    inner class SetDescriptionFieldTitleCommand(title: String) :
        ViewCommand<EditChannelInfoView?>("setDescriptionFieldTitle", AddToEndSingleStrategy::class.java) {
        val title: String

        init {
            this.title = title
        }

        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).setDescriptionFieldTitle(title)
        }
    }

    /**
     * Its tag is separate from both field titles, so the screen title survives their updates in
     * the queue.
     */
    inner class SetScreenTitleCommand(title: String) :
        ViewCommand<EditChannelInfoView?>("setScreenTitle", AddToEndSingleStrategy::class.java) {
        val title: String

        init {
            this.title = title
        }

        override fun apply(mvpView: EditChannelInfoView?) {
            (mvpView as EditChannelInfoView).setScreenTitle(title)
        }
    }
}
