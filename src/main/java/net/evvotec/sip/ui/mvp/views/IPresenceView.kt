/*
 * Declares the presence and mood calls a view accepts; the annotation makes AddToEndSingleStrategy
 * the default, keeping only the latest call of each method for replay.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

@StateStrategyType(AddToEndSingleStrategy::class)
interface IPresenceView : MvpView {
    fun updatePresence(status: UiPresenceStatus)
    fun updateMoodMessage(message: String)
    fun setPresenceVisibility(visible: Boolean)
    fun setMoodVisibility(visible: Boolean)
    fun showTeleAgentError(signIn: Boolean)
}
