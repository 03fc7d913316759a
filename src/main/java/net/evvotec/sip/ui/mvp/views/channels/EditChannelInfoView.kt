/*
 * Contract for the channel-info edit screen. The annotation sets AddToEndSingleStrategy as the
 * default replay rule, while the state class fixes a strategy per command, with one-shot ones for
 * the keyboard, errors and toasts.
 */
package net.evvotec.sip.ui.mvp.views.channels

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EditChannelInfoView : MvpView {
    fun setupData(modelName: String, modelDescription: String)

    fun setScreenTitle(title: String)

    fun setNameFieldTitle(fieldName: String)

    fun setDescriptionFieldTitle(fieldName: String)

    fun setSaveBtnEnabled(enabled: Boolean)

    fun closeKeyboard()

    fun showToast(resId: Int)

    fun showError(resId: Int)

    fun showProgressDialog(resId: Int)

    fun hideProgressDialog()
}
