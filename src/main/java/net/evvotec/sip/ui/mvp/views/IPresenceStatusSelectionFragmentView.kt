/*
 * Declares the calls a presence-status selection screen accepts; the annotation makes
 * AddToEndSingleStrategy the default, so a later call of a method replaces its earlier queued one.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatusHolder

@StateStrategyType(AddToEndSingleStrategy::class)
interface IPresenceStatusSelectionFragmentView : MvpView {
    fun setPresenceStatuses(statuses: List<UiPresenceStatusHolder>)
    fun selectPresenceStatus(status: UiPresenceStatus)
    fun setLoading(isLoading: Boolean)
    fun showErrorSelectingPresenceStatus()
}
