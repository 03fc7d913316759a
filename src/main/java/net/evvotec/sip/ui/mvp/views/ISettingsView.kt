/*
 * Lists the calls a settings screen accepts from its presenter: visibility and availability flags
 * for several items, texts such as the ringtone name and the switch-to-carrier item, a SIP IP
 * version, and one-off signals like a connection error.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule
import net.evvotec.sip.domain.model.sip.SipIpVersion

/**
 * Declares no state strategy, so ISettingsView$$State sets one per command.
 */
interface ISettingsView : MvpView {
    fun showConnectionError()

    fun updateCallerIdVisibility(visible: Boolean)

    fun updateCallForwardingVisibility(visible: Boolean)

    fun updateSwitchToCarrierItem(primaryText: String, secondaryText: String)

    fun updateSwitchToCarrierVisibility(visible: Boolean)

    fun updateCallBlockingVisibility(visible: Boolean)

    fun updateCallQualityFeedbackAvailability(available: Boolean)

    fun updateCallQualityFeedbackRule(rule: CallQualityFeedbackRule)

    fun setSelectedRingtoneName(ringtoneName: String)

    fun setEnableSipSettings(enabled: Boolean)

    fun updateSipIpVersion(version: SipIpVersion)

    fun setTheWayToOpenEmergencyPortal(wayToOpenEmergencyPortal: Boolean)

    fun makeEmergencyPortalAvailable(available: Boolean)

    fun openCallerIdFragment()

    fun callingNetworkOnboardingNotAvailable()
}
