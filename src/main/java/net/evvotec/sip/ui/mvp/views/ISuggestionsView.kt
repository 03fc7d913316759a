/*
 * Declares what a suggestions screen can be told to do; each call is delivered once by default,
 * unless a method overrides the strategy.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion

@StateStrategyType(OneExecutionStateStrategy::class)
interface ISuggestionsView : MvpView {
    /**
     * Only the latest list and the latest visibility stay in the replay queue.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSuggestions(suggestions: List<UiSuggestion>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setViewVisibility(visible: Boolean)
    fun dismissSuggestion(position: Int, dismissCallback: () -> Unit)
    fun showSettingsScreen()
    fun showSyncSettingsScreen()
    fun showChatsScreen()
}
