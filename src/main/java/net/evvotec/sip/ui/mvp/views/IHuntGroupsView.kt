/*
 * Declares the calls made on the hunt-group screen: showing two group lists, a silent-mode
 * warning, an error, and a deferred callback. The annotation sets one replay strategy for every
 * call.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup

@StateStrategyType(AddToEndSingleStrategy::class)
interface IHuntGroupsView : MvpView {
    fun showGroups(advanced: List<HuntGroup>, basic: List<HuntGroup>)
    fun showSilentModeWarning()
    fun showSomethingWentWrongError()

    fun launchWhenResumed(callback: () -> Unit)
}
