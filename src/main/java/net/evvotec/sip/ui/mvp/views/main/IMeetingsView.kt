/*
 * Declares the navigation commands for the meeting screens. Each one is a one-shot Moxy command:
 * it runs once on the attached view and is then removed, so reattaching a view never reopens a
 * screen.
 */
package net.evvotec.sip.ui.mvp.views.main

import android.os.Bundle
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SingleStateStrategy::class)
interface IMeetingsView : MvpView {
    /**
     * The bundle may be null here and for the calendar screen, while join and details always need
     * one.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openMeetingScreen(bundle: Bundle?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openJoinScreen(bundle: Bundle)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun closeJoinScreen()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openMeetingDetailsScreen(bundle: Bundle)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openCalendarScreen(bundle: Bundle?)
}
