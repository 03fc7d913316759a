/*
 * Queues calls made on ICallFragmentView and forwards them to the attached views, using the same
 * order of beforeApply, forwarding and afterApply as the other view states. The extension number
 * and the flip-and-more button flag use AddToEndSingleStrategy, so the latest value of each is
 * replayed to a view attached later. The wireless routing notice and the switch-to-carrier prompt
 * use SkipStrategy and reach only views attached at the moment of the call.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `ICallFragmentView$$State` : MvpViewState<ICallFragmentView>(), ICallFragmentView {
    /**
     * A null number is queued and replayed like any other value, replacing an earlier non-null one
     * in the queue.
     */
    override fun setCurrentUserExtensionNumber(currentUserExtensionNumber: String?) {
        val command = SetCurrentUserExtensionNumberCommand(currentUserExtensionNumber)
        mViewCommands.beforeApply(command)
        val views = mViews
        // With no view attached, AddToEndSingleStrategy commands stay queued for the next view,
        // while SkipStrategy commands are lost.
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.setCurrentUserExtensionNumber(currentUserExtensionNumber)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the last flag is replayed: setting false and then true leaves true queued.
     */
    override fun setFlipAndMoreButtonEnabled(flipAndMoreButtonEnabled: Boolean) {
        val command = SetFlipAndMoreButtonEnabledCommand(flipAndMoreButtonEnabled)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.setFlipAndMoreButtonEnabled(flipAndMoreButtonEnabled)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A view attached after this call does not show the wireless routing notice.
     */
    override fun showCallRoutedToWireless() {
        val command = ShowCallRoutedToWirelessCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showCallRoutedToWireless()
        }
        mViewCommands.afterApply(command)
    }

    override fun showSwitchToCarrier(phoneNumber: String?) {
        val command = ShowSwitchToCarrierCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views.isNullOrEmpty()) return
        views.forEach {
            it.showSwitchToCarrier(phoneNumber)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetCurrentUserExtensionNumberCommand(val currentUserExtensionNumber: String?) :
        ViewCommand<ICallFragmentView>("setCurrentUserExtensionNumber", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICallFragmentView) =
            view.setCurrentUserExtensionNumber(currentUserExtensionNumber)
    }

    /**
     * Takes its strategy from the caller; showCallRoutedToWireless passes SkipStrategy.
     */
    inner class ShowCallRoutedToWirelessCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ICallFragmentView>("showCallRoutedToWireless", strategy) {
        override fun apply(view: ICallFragmentView) = view.showCallRoutedToWireless()
    }

    inner class SetFlipAndMoreButtonEnabledCommand(val flipAndMoreButtonEnabled: Boolean) :
        ViewCommand<ICallFragmentView>("setFlipAndMoreButtonEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICallFragmentView) =
            view.setFlipAndMoreButtonEnabled(flipAndMoreButtonEnabled)
    }

    /**
     * The phone number is not kept for replay once this call has passed.
     */
    inner class ShowSwitchToCarrierCommand(val phoneNumber: String?) :
        ViewCommand<ICallFragmentView>("showSwitchToCarrier", SkipStrategy::class.java) {
        override fun apply(view: ICallFragmentView) = view.showSwitchToCarrier(phoneNumber)
    }
}
