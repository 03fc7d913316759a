/*
 * Sits between a presenter and its attached ISettingsView instances. Each call is wrapped in a
 * ViewCommand and handed to mViewCommands so the state remembers it. It is then forwarded to every
 * attached view and reported back through afterApply. The command's strategy decides how long it
 * is remembered. AddToEndSingleStrategy keeps only the latest command of that kind for replay to
 * views that attach later. OneExecutionStateStrategy keeps a command only until it has been
 * delivered once. Every override follows this same order of steps.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule
import net.evvotec.sip.domain.model.sip.SipIpVersion

/**
 * Covers the unchecked `views as Set<ISettingsView>` cast that every forwarding method below makes
 * on mViews.
 */
@Suppress("UNCHECKED_CAST")
open class `ISettingsView$$State` : MvpViewState<ISettingsView>(), ISettingsView {

    /**
     * Built with OneExecutionStateStrategy. When a view is attached, it receives the call and
     * afterApply then removes the command. When none is attached, the command stays in
     * mViewCommands and is delivered once to the next view that attaches.
     */
    final override fun callingNetworkOnboardingNotAvailable() {
        val command = CallingNetworkOnboardingNotAvailableCommand(
            OneExecutionStateStrategy::class.java
        )
        // beforeApply must run before the view check, since it is the step that stores the
        // command; moving it inside the if would lose calls made while no view is attached.
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.callingNetworkOnboardingNotAvailable()
            }
            // Reached only after at least one view received the call; for a one-shot command this
            // is what removes it, so skipping it keeps the command pending.
            viewCommands.afterApply(command)
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier MakeEmergencyPortalAvailableCommand before storing
     * this one, so after calls with true then false only false is kept, and a view attaching later
     * receives just false.
     */
    final override fun makeEmergencyPortalAvailable(available: Boolean) {
        val command = MakeEmergencyPortalAvailableCommand(available)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.makeEmergencyPortalAvailable(available)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Uses the one-shot strategy, so a view that detaches and reattaches after receiving this call
     * is not sent to the caller ID screen a second time.
     */
    final override fun openCallerIdFragment() {
        val command = OpenCallerIdFragmentCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.openCallerIdFragment()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * AddToEndSingleStrategy removes the old entry and appends the new one, so replay order
     * follows each command's latest call. For example, after setEnableSipSettings(false),
     * updateSipIpVersion(v), setEnableSipSettings(true), a newly attached view gets the IP version
     * first and then enabled = true.
     */
    final override fun setEnableSipSettings(enabled: Boolean) {
        val command = SetEnableSipSettingsCommand(enabled)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.setEnableSipSettings(enabled)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Unlike the other value setters in this class, its command is one-shot. Once a view has
     * received the name, the command is removed from mViewCommands, and a view attaching later
     * gets no ringtone name from this state until the method is called again.
     */
    final override fun setSelectedRingtoneName(ringtoneName: String) {
        val command = SetSelectedRingtoneNameCommand(ringtoneName)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.setSelectedRingtoneName(ringtoneName)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Calls are not filtered for repeated values: passing the same Boolean twice reaches every
     * attached view twice, while only one command stays stored.
     */
    final override fun setTheWayToOpenEmergencyPortal(wayToOpenEmergencyPortal: Boolean) {
        val command = SetTheWayToOpenEmergencyPortalCommand(wayToOpenEmergencyPortal)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.setTheWayToOpenEmergencyPortal(wayToOpenEmergencyPortal)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * One-shot commands do not replace each other. Two calls made while no view is attached leave
     * two commands stored, and the next view to attach receives showConnectionError twice, after
     * which both are removed.
     */
    final override fun showConnectionError() {
        val command = ShowConnectionErrorCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.showConnectionError()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Every view in mViews receives the value before afterApply runs, and the stored command is
     * kept afterwards for views that attach later.
     */
    final override fun updateCallBlockingVisibility(visible: Boolean) {
        val command = UpdateCallBlockingVisibilityCommand(visible)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.updateCallBlockingVisibility(visible)
            }
            viewCommands.afterApply(command)
        }
    }

    final override fun updateCallForwardingVisibility(visible: Boolean) {
        val command = UpdateCallForwardingVisibilityCommand(visible)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.updateCallForwardingVisibility(visible)
            }
            viewCommands.afterApply(command)
        }
    }

    final override fun updateCallQualityFeedbackAvailability(available: Boolean) {
        val command = UpdateCallQualityFeedbackAvailabilityCommand(available)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.updateCallQualityFeedbackAvailability(available)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The command holds the rule object it was given, so replay hands that same instance to a
     * later view.
     */
    final override fun updateCallQualityFeedbackRule(rule: CallQualityFeedbackRule) {
        val command = UpdateCallQualityFeedbackRuleCommand(rule)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.updateCallQualityFeedbackRule(rule)
            }
            viewCommands.afterApply(command)
        }
    }

    final override fun updateCallerIdVisibility(visible: Boolean) {
        val command = UpdateCallerIdVisibilityCommand(visible)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.updateCallerIdVisibility(visible)
            }
            viewCommands.afterApply(command)
        }
    }

    final override fun updateSipIpVersion(version: SipIpVersion) {
        val command = UpdateSipIpVersionCommand(version)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.updateSipIpVersion(version)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Both texts travel in one one-shot command, so they always arrive together and are not kept
     * after delivery, whereas the matching visibility call below is kept and replayed.
     */
    final override fun updateSwitchToCarrierItem(primaryText: String, secondaryText: String) {
        val command = UpdateSwitchToCarrierItemCommand(primaryText, secondaryText)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.updateSwitchToCarrierItem(primaryText, secondaryText)
            }
            viewCommands.afterApply(command)
        }
    }
    final override fun updateSwitchToCarrierVisibility(visible: Boolean) {
        val command = UpdateSwitchToCarrierVisibilityCommand(visible)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)

        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views as Set<ISettingsView>) {
                view.updateSwitchToCarrierVisibility(visible)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * See [updateSwitchToCarrierVisibility]
     */
    open inner class UpdateSwitchToCarrierVisibilityCommand(val visible: Boolean) :
        ViewCommand<ISettingsView>("updateSwitchToCarrierVisibility", AddToEndSingleStrategy::class.java) {

        /**
         * Called by the state when replaying to a newly attached view. It uses the value captured
         * when the command was built, which is the latest one, since newer calls replace this
         * command.
         */
        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).updateSwitchToCarrierVisibility(visible)
        }
    }

    /**
     * See [setTheWayToOpenEmergencyPortal]
     */
    open inner class SetTheWayToOpenEmergencyPortalCommand(val wayToOpenEmergencyPortal: Boolean) :
        ViewCommand<ISettingsView>("setTheWayToOpenEmergencyPortal", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).setTheWayToOpenEmergencyPortal(wayToOpenEmergencyPortal)
        }
    }

    /**
     * See [makeEmergencyPortalAvailable]
     */
    open inner class MakeEmergencyPortalAvailableCommand(val available: Boolean) :
        ViewCommand<ISettingsView>("makeEmergencyPortalAvailable", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).makeEmergencyPortalAvailable(available)
        }
    }

    /**
     * See [setEnableSipSettings]
     */
    open inner class SetEnableSipSettingsCommand(val enabled: Boolean) :
        ViewCommand<ISettingsView>("setEnableSipSettings", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).setEnableSipSettings(enabled)
        }
    }

    /**
     * See [updateSipIpVersion]
     */
    open inner class UpdateSipIpVersionCommand(val version: SipIpVersion) :
        ViewCommand<ISettingsView>("updateSipIpVersion", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).updateSipIpVersion(version)
        }
    }

    /**
     * See [ISettingsView.setSelectedRingtoneName]
     */
    open inner class SetSelectedRingtoneNameCommand(val ringtoneName: String) :
        ViewCommand<ISettingsView>("setSelectedRingtoneName", OneExecutionStateStrategy::class.java) {

        /**
         * During replay the state runs the strategy's afterApply after this, so the stored name
         * reaches at most one restore.
         */
        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).setSelectedRingtoneName(ringtoneName)
        }
    }

    /**
     * See [showConnectionError]
     */
    open inner class ShowConnectionErrorCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISettingsView>("showConnectionError", strategy) {

        /**
         * The strategy is supplied by the caller rather than fixed here; showConnectionError
         * passes OneExecutionStateStrategy.
         */
        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).showConnectionError()
        }
    }

    /**
     * See [callingNetworkOnboardingNotAvailable]
     */
    open inner class CallingNetworkOnboardingNotAvailableCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISettingsView>("callingNetworkOnboardingNotAvailable", strategy) {

        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).callingNetworkOnboardingNotAvailable()
        }
    }

    /**
     * See [updateCallerIdVisibility]
     */
    open inner class UpdateCallerIdVisibilityCommand(val visible: Boolean) :
        ViewCommand<ISettingsView>("updateCallerIdVisibility", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).updateCallerIdVisibility(visible)
        }
    }

    /**
     * See [updateCallForwardingVisibility]
     */
    open inner class UpdateCallForwardingVisibilityCommand(val visible: Boolean) :
        ViewCommand<ISettingsView>("updateCallForwardingVisibility", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).updateCallForwardingVisibility(visible)
        }
    }

    /**
     * See [updateCallBlockingVisibility]
     */
    open inner class UpdateCallBlockingVisibilityCommand(val visible: Boolean) :
        ViewCommand<ISettingsView>("updateCallBlockingVisibility", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).updateCallBlockingVisibility(visible)
        }
    }

    /**
     * See [openCallerIdFragment]
     */
    open inner class OpenCallerIdFragmentCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISettingsView>("openCallerIdFragment", strategy) {

        /**
         * Carries no data; replay simply repeats the navigation request on the attached view.
         */
        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).openCallerIdFragment()
        }
    }

    /**
     * See [updateSwitchToCarrierItem]
     */
    open inner class UpdateSwitchToCarrierItemCommand(val primaryText: String, val secondaryText: String) :
        ViewCommand<ISettingsView>("updateSwitchToCarrierItem", OneExecutionStateStrategy::class.java) {

        /**
         * Passes primaryText and secondaryText back in the same order updateSwitchToCarrierItem
         * received them.
         */
        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).updateSwitchToCarrierItem(primaryText, secondaryText)
        }
    }

    /**
     * See [updateCallQualityFeedbackAvailability]
     */
    open inner class UpdateCallQualityFeedbackAvailabilityCommand(val available: Boolean) :
        ViewCommand<ISettingsView>("updateCallQualityFeedbackAvailability", AddToEndSingleStrategy::class.java) {

        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).updateCallQualityFeedbackAvailability(available)
        }
    }

    /**
     * See [updateCallQualityFeedbackRule]
     */
    open inner class UpdateCallQualityFeedbackRuleCommand(val rule: CallQualityFeedbackRule) :
        ViewCommand<ISettingsView>("updateCallQualityFeedbackRule", AddToEndSingleStrategy::class.java) {

        /**
         * Only the most recent rule survives in the state, since storing a new command of this
         * class removes the previous one.
         */
        final override fun apply(view: ISettingsView) {
            (view as ISettingsView).updateCallQualityFeedbackRule(rule)
        }
    }
}
