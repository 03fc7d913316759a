/*
 * Contract for the new-channel naming screen. Its annotation makes AddToEndStrategy the default,
 * which appends every command to the replay queue.
 */
package net.evvotec.sip.ui.mvp.views.channels

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface INewChannelNameView : MvpView {

    fun showError(errorMessage: Int)

    fun hideProgressDialog()

    fun setNextBtnEnabled(enable: Boolean)
}
