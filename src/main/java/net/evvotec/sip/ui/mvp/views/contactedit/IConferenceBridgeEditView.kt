/*
 * Conference bridge edit view whose annotations pick how its view state queues each call:
 * AddToEndSingleStrategy by default, so each method keeps only its latest call for replay, and
 * OneExecutionStateStrategy on the saving dialog and replace-confirmation methods, which are
 * delivered once and then dropped.
 */
package net.evvotec.sip.ui.mvp.views.contactedit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IConferenceBridgeEditView : MvpView {

    fun close()

    fun hideError()

    /**
     * Overrides the interface default; the view state passes this same strategy when it builds the
     * command.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideSavingProgressDialog()

    fun moveCursorToEndOfNumber()

    fun setBridgeData(
        name: String?,
        number: String?,
        code: String?,
        hostId: String?
    )

    fun setBridgeTitle(bridgeTitle: String?)

    fun setConferenceBridgeSuggestions(conferenceBridgeSuggestions: List<Any>?)

    fun setNewBridgeTitle()

    fun setPhoneNumber(phoneNumber: String?)

    fun setSaveBtnEnabled(saveBtnEnabled: Boolean)

    fun showInvalidPhoneError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showReplaceConferenceBridgeConfirmationDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavingProgressDialog()

    fun startNumberFormatting()
}
