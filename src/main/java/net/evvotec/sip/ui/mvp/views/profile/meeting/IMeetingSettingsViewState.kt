/*
 * Stands between a presenter and the attached meeting-settings screens, so each call reaches the
 * screens now showing and is also remembered for screens that attach later. Every method wraps its
 * call in a command, queues it with beforeApply, forwards the call to each attached view, and then
 * calls afterApply. Show and hide calls use AddToEndSingleStrategy, so the latest call of each
 * kind stays queued for replay. Title calls use OneExecutionStateStrategy, so they are dropped
 * once delivered.
 */
package net.evvotec.sip.ui.mvp.views.profile.meeting

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Implements the view interface itself, so a presenter can call it as if it were the screen.
 * MvpViewState supplies the views list and the mViewCommands queue that every method below shares.
 */
class `IMeetingSettingsView$$State` :
    MvpViewState<IMeetingSettingsView>(),
    IMeetingSettingsView {

    /**
     * AddToEndSingleStrategy removes any earlier HideMeetingSettingsListCommand before appending
     * this one, so at most one hide command waits in the queue however often this is called.
     */
    override fun hideMeetingSettingsList() {
        val command = HideMeetingSettingsListCommand(AddToEndSingleStrategy::class.java)
        // Queuing comes before the views are touched so the command is kept even when no view is
        // attached; a screen that attaches later receives it on replay.
        mViewCommands.beforeApply(command)
        // With no view attached, nothing is forwarded and afterApply is skipped, so the command
        // stays queued until a view attaches.
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideMeetingSettingsList() }
            // afterApply lets the strategy act on a delivered command. AddToEndSingleStrategy
            // leaves it queued, so a recreated screen still ends up with the list hidden.
            mViewCommands.afterApply(command)
        }
    }

    override fun hideSettingsContainer() {
        val command = HideSettingsContainerCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.hideSettingsContainer() }
            mViewCommands.afterApply(command)
        }
    }

    override fun setAdvancedSettingsTitle() {
        // OneExecutionStateStrategy appends the command, and afterApply removes it once the
        // attached views have run it, so the title is not set again on reattach. If no view is
        // attached, the command stays queued and is removed after its first replay.
        val command = SetAdvancedSettingsTitleCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setAdvancedSettingsTitle() }
            mViewCommands.afterApply(command)
        }
    }

    override fun setBandwidthSettingsTitle() {
        val command = SetBandwidthSettingsTitleCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setBandwidthSettingsTitle() }
            mViewCommands.afterApply(command)
        }
    }

    override fun setCalendarSettingsTitle() {
        val command = SetCalendarSettingsTitleCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setCalendarSettingsTitle() }
            mViewCommands.afterApply(command)
        }
    }

    override fun setSettingsListTitle() {
        val command = SetSettingsListTitleCommand(OneExecutionStateStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.setSettingsListTitle() }
            mViewCommands.afterApply(command)
        }
    }

    override fun showAdvancedSettings() {
        val command = ShowAdvancedSettingsCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showAdvancedSettings() }
            mViewCommands.afterApply(command)
        }
    }

    override fun showBandwidthSettings() {
        val command = ShowBandwidthSettingsCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showBandwidthSettings() }
            mViewCommands.afterApply(command)
        }
    }

    override fun showCalendarSettings() {
        val command = ShowCalendarSettingsCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showCalendarSettings() }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Show and hide are different command classes, so neither removes the other. Calling show,
     * then hide, then show again leaves the queue as hide followed by show, and a newly attached
     * view replays them in that order, ending with the list visible.
     */
    override fun showMeetingSettingsList() {
        val command = ShowMeetingSettingsListCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (!views.isNullOrEmpty()) {
            views.forEach { it.showMeetingSettingsList() }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Each command passes its method name as the tag and the chosen strategy to ViewCommand. The
     * strategy decides how the queue treats the command, while apply performs the replay on one
     * view.
     */
    inner class ShowMeetingSettingsListCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("showMeetingSettingsList", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.showMeetingSettingsList()
        }
    }

    inner class HideMeetingSettingsListCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("hideMeetingSettingsList", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.hideMeetingSettingsList()
        }
    }

    inner class ShowBandwidthSettingsCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("showBandwidthSettings", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.showBandwidthSettings()
        }
    }

    inner class ShowAdvancedSettingsCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("showAdvancedSettings", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.showAdvancedSettings()
        }
    }

    inner class ShowCalendarSettingsCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("showCalendarSettings", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.showCalendarSettings()
        }

    }

    inner class HideSettingsContainerCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("hideSettingsContainer", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.hideSettingsContainer()
        }

    }

    inner class SetSettingsListTitleCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("setSettingsListTitle", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.setSettingsListTitle()
        }
    }

    inner class SetAdvancedSettingsTitleCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("setAdvancedSettingsTitle", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.setAdvancedSettingsTitle()
        }
    }

    inner class SetBandwidthSettingsTitleCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("setBandwidthSettingsTitle", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.setBandwidthSettingsTitle()
        }
    }

    inner class SetCalendarSettingsTitleCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IMeetingSettingsView>("setCalendarSettingsTitle", strategy) {

        override fun apply(view: IMeetingSettingsView) {
            view.setCalendarSettingsTitle()
        }
    }

}
