package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

open class `SipSettingsView$$State` : MvpViewState<SipSettingsView>(), SipSettingsView {

    /**
     * This follows the same order as the login state. f.b runs first, and the views and f.a run
     * only when s is non-empty.
     */
    override fun setShowCallStatistic(show: Boolean) {
        val command =
            SetShowCallStatisticCommand(show)
        f.b(command)
        s?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setShowCallStatistic(show)
            }
            f.a(command)
        }
    }

    open inner class SetShowCallStatisticCommand(val show: Boolean) :
        ViewCommand<SipSettingsView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: SipSettingsView) {
            view.setShowCallStatistic(show)
        }
    }
}
