/*
 * Holds the view state for the new-channel naming screen and turns each of its three view calls
 * into a command that is sent to attached views and replayed on attach. Each method builds the
 * command, passes it to beforeApply, delivers it to every attached view, and calls afterApply only
 * when a view is present. Button state and progress hiding keep their latest call, while errors
 * are dropped after a single delivery.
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

open class `INewChannelNameView$$State` : MvpViewState<INewChannelNameView>(), INewChannelNameView {
    /**
     * The caller fixes AddToEndSingleStrategy, so repeated hides collapse into one queued command.
     */
    final override fun hideProgressDialog() {
        val command: HideProgressDialogCommand = HideProgressDialogCommand(AddToEndSingleStrategy::class.java)
        val viewCommand: ViewCommands<INewChannelNameView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<INewChannelNameView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().hideProgressDialog()
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * Calling enable and then disable leaves one queued command holding false, so a view attaching
     * afterwards is given a disabled button.
     */
    final override fun setNextBtnEnabled(enable: Boolean) {
        val command: SetNextBtnEnabledCommand = SetNextBtnEnabledCommand(enable)
        val viewCommand: ViewCommands<INewChannelNameView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<INewChannelNameView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().setNextBtnEnabled(enable)
            }
            viewCommand.afterApply(command)
        }
    }

    /**
     * ShowErrorCommand fixes OneExecutionStateStrategy. With a view attached, the error is shown
     * now and then removed by afterApply. With none attached, it waits and is shown on the first
     * attach only.
     */
    final override fun showError(errorMessage: Int) {
        val command: ShowErrorCommand = ShowErrorCommand(errorMessage)
        val viewCommand: ViewCommands<INewChannelNameView> = this.mViewCommands
        viewCommand.beforeApply(command)
        val s: Set<INewChannelNameView>? = this.mViews
        if (s != null && s.isEmpty().not()) {
            val i = s.iterator()
            while (i.hasNext()) {
                i.next().showError(errorMessage)
            }
            viewCommand.afterApply(command)
        }
    }

    inner class SetChannelNameCommand protected constructor() :
        ViewCommand<INewChannelNameView?>("setChannelName", AddToEndStrategy::class.java) {
        // Applying this command always throws.
        override fun apply(mvpView: INewChannelNameView?) {
            mvpView as INewChannelNameView
            throw NullPointerException()
        }
    }

    inner class SetChannelDescriptionCommand protected constructor() :
        ViewCommand<INewChannelNameView?>("setChannelDescription", AddToEndStrategy::class.java) {
        // Applying this command always throws.
        override fun apply(mvpView: INewChannelNameView?) {
            mvpView as INewChannelNameView
            throw NullPointerException()
        }
    }

    inner class SetChannelIsPublicCommand protected constructor() :
        ViewCommand<INewChannelNameView?>("setChannelIsPublic", AddToEndStrategy::class.java) {
        // Applying this command always throws.
        override fun apply(mvpView: INewChannelNameView?) {
            mvpView as INewChannelNameView
            throw NullPointerException()
        }
    }

    /**
     * Stores the flag so that replay repeats the last enable state.
     */
    inner class SetNextBtnEnabledCommand(val enabled: Boolean) :
        ViewCommand<INewChannelNameView?>("setNextBtnEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: INewChannelNameView?) {
            (mvpView as INewChannelNameView).setNextBtnEnabled(enabled)
        }
    }

    inner class ShowProgressDialogCommand protected constructor() :
        ViewCommand<INewChannelNameView?>("showProgressDialog", AddToEndStrategy::class.java) {
        // Applying this command always throws.
        override fun apply(mvpView: INewChannelNameView?) {
            mvpView as INewChannelNameView
            throw NullPointerException()
        }
    }

    /**
     * Carries no data. The strategy is supplied by hideProgressDialog.
     */
    inner class HideProgressDialogCommand(strategyClass: Class<out StateStrategy>?) :
        ViewCommand<INewChannelNameView?>("hideProgressDialog", strategyClass) {
        override fun apply(mvpView: INewChannelNameView?) {
            (mvpView as INewChannelNameView).hideProgressDialog()
        }
    }

    /**
     * The code is fixed at construction, and the one-shot strategy means a replay delivers it at
     * most once.
     */
    inner class ShowErrorCommand(val errorCode: Int) :
        ViewCommand<INewChannelNameView?>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: INewChannelNameView?) {
            (mvpView as INewChannelNameView).showError(errorCode)
        }
    }

    inner class ShowError1Command protected constructor() :
        ViewCommand<INewChannelNameView?>("showError1", AddToEndStrategy::class.java) {
        // Applying this command always throws.
        override fun apply(mvpView: INewChannelNameView?) {
            mvpView as INewChannelNameView
            throw NullPointerException()
        }
    }
}
