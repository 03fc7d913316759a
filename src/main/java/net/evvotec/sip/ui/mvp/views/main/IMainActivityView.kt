/*
 * Declares the commands a presenter sends to the main screen: opening links, calls, SMS and chats,
 * dialogs and meeting-module events. Moxy's view state replays or drops each call according to the
 * strategy on that method.
 */
package net.evvotec.sip.ui.mvp.views.main

import android.net.Uri
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.anymeeting.common.ui.MeetingIntentParser

/**
 * This default covers only methods with no annotation of their own, and every method below sets
 * one.
 */
@StateStrategyType(SingleStateStrategy::class)
interface IMainActivityView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openLink(uri: Uri)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showInvalidPhoneMessage()

    /**
     * SkipStrategy delivers the call only to a view attached at that moment, so a failure notice
     * with no view attached is lost.
     */
    @StateStrategyType(SkipStrategy::class)
    fun notifyChatOpeningFailed()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUpgradeRequiredDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChat(chatId: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun makeCall(number: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSmsChat(phoneNumber: String)

    @StateStrategyType(SkipStrategy::class)
    fun showEmergencyServiceDialog(title: Int, description: Int, showInApp: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onMeetingModuleEvent(data: MeetingIntentParser.NavigationData)
}
