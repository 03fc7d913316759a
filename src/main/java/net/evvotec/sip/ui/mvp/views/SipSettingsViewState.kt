/*
 * Records each setShowCallStatistic call as a command, forwards it to attached views, and keeps
 * only the newest one for replay to views attaching later.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

open class `SipSettingsView$$State` : MvpViewState<SipSettingsView>(), SipSettingsView {

    override fun setShowCallStatistic(show: Boolean) {
        val command =
            SetShowCallStatisticCommand(show)
        // Recorded first, so a value set before any view attaches is still delivered on attach.
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            for (view in this) {
                view.setShowCallStatistic(show)
            }
            mViewCommands.afterApply(command)
        }
    }

    open inner class SetShowCallStatisticCommand(val show: Boolean) :
        ViewCommand<SipSettingsView>("setShowCallStatistic", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SipSettingsView) {
            view.setShowCallStatistic(show)
        }
    }
}
