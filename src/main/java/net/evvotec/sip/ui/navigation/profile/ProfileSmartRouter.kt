/*
 * Drives the profile settings flow on a Cicerone Router and keeps currentStep in line with the
 * screen on top. Each screen gets its own transitions object. Forward actions go through open,
 * which records the new step and pushes a screen. Back actions go through back, which maps the
 * step to its parent and pops one screen. The step is the only state these objects share, and it
 * always changes before the router call; resetToRoot and closeScreen are the two exits that set it
 * directly.
 */
package net.evvotec.sip.ui.navigation.profile

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.fragments.profile.callsettings.CallerIdFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.SipSettingsFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.SwitchToCarrierSettingFragment
import net.evvotec.sip.ui.mvp.transitions.EditStatusMessageTransitions
import net.evvotec.sip.ui.mvp.transitions.HuntGroupsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.SelectPresenceStatusScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.ProfileScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmEditRuleScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRingSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRulesListScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.meeting.ProfileMeetingSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.ringtones.SelectRingtoneScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.settings.CallSettingsRouter
import net.evvotec.sip.ui.mvp.transitions.profile.settings.CallSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingSettingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeScheduleSettingsTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeSettingsTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailAddressesScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailGreetingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailPinSettingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailSettingsScreenTransitions

/**
 * Shared state of the profile flow: the screens read currentStep and update it before they
 * navigate, and back handling rolls it back. Built by ProfileSmartRouter_Factory with the flow's
 * router.
 */
class ProfileSmartRouter(val router: Router) {

    /**
     * Starts at NONE; only resetToRoot sets PROFILE. No method here sets
     * SILENT_MODE_SETTINGS_WITHOUT_PROFILE, so that value can only come from an outside write to
     * this public var.
     */
    var currentStep: ProfileStep = ProfileStep.NONE

    /**
     * Returns to the flow's first screen and marks the profile as the current step.
     */
    fun resetToRoot() {
        currentStep = ProfileStep.PROFILE
        // backTo(null) pops every screen above the root of this router's stack.
        router.backTo(null)
    }

    /**
     * The step is written before navigateTo, so anything run while the new screen opens already
     * reads that screen's step.
     */
    private fun open(step: ProfileStep, screen: FragmentScreen) {
        currentStep = step
        router.navigateTo(screen)
    }

    /**
     * Goes back one screen and sets the step of the screen below; from the first screen the flow
     * ends.
     */
    private fun back() {
        // Maps each step to the one below it. For example, FMFM_EDIT_RULE gives FMFM_RULES_LIST,
        // then FMFM_SETTINGS, then CALL_SETTINGS, then PROFILE. A back from PROFILE lands in else
        // and gives NONE.
        currentStep = when (currentStep) {
            ProfileStep.PRESENCE_STATUS_SELECT, ProfileStep.EDIT_STATUS_MESSAGE, ProfileStep.CALL_SETTINGS,
            ProfileStep.HUNT_GROUPS, ProfileStep.MEETING_SETTINGS -> ProfileStep.PROFILE
            ProfileStep.CALLING_NETWORK, ProfileStep.VOICEMAIL_SETTINGS, ProfileStep.FMFM_SETTINGS,
            ProfileStep.SILENT_MODE_SETTINGS, ProfileStep.FILL_EMERGENCY_DATA -> ProfileStep.CALL_SETTINGS
            ProfileStep.CALLER_ID, ProfileStep.SWITCH_TO_CARRIER, ProfileStep.SIP_SETTINGS,
            ProfileStep.SELECT_RINGTONE -> ProfileStep.CALL_SETTINGS
            ProfileStep.CALLING_NETWORK_SETTING -> ProfileStep.CALLING_NETWORK
            ProfileStep.VOICEMAIL_PIN_SETTINGS, ProfileStep.VOICEMAIL_GREETING,
            ProfileStep.VOICEMAIL_ADDRESSES -> ProfileStep.VOICEMAIL_SETTINGS
            ProfileStep.FMFM_RING_SETTINGS, ProfileStep.FMFM_ADD_FIRST_RULE, ProfileStep.FMFM_RULES_LIST -> ProfileStep.FMFM_SETTINGS
            ProfileStep.FMFM_ADD_RULE, ProfileStep.FMFM_EDIT_RULE -> ProfileStep.FMFM_RULES_LIST
            ProfileStep.SILENT_MODE_SCHEDULE_SETTINGS -> ProfileStep.SILENT_MODE_SETTINGS
            // The WITHOUT_PROFILE pair stays apart from the normal chain;
            // SILENT_MODE_SETTINGS_WITHOUT_PROFILE itself, NONE, PROFILE and any step not listed
            // fall to NONE.
            ProfileStep.SILENT_MODE_SCHEDULE_SETTINGS_WITHOUT_PROFILE -> ProfileStep.SILENT_MODE_SETTINGS_WITHOUT_PROFILE
            else -> ProfileStep.NONE
        }
        // exit pops exactly one screen whatever step was chosen; the new step names the screen
        // below only when the screens were opened along the chain mapped above.
        router.exit()
    }

    val profileScreenTransitions = object : ProfileScreenTransitions {
        override fun closeScreen() {
            // Gives the same step as back() from PROFILE, but sets it directly so it holds
            // whatever step was current.
            currentStep = ProfileStep.NONE
            router.exit()
        }

        override fun openInputMoodMessage(message: String?) =
            open(ProfileStep.EDIT_STATUS_MESSAGE, FragmentScreen(fragmentCreator = EditStatusMessageScreenCreator()))

        override fun openUserStatus() =
            open(ProfileStep.PRESENCE_STATUS_SELECT, FragmentScreen(fragmentCreator = StatusSelectScreenCreator()))
        // Reuses openInputMoodMessage with no message, so it opens the same screen under
        // EDIT_STATUS_MESSAGE.
        override fun openUserMessageStatus() = openInputMoodMessage(null)
        override fun openCallSettings() =
            open(ProfileStep.CALL_SETTINGS, FragmentScreen(fragmentCreator = CallSettingsScreenCreator()))
        override fun openMeetingSettings() =
            open(ProfileStep.MEETING_SETTINGS, FragmentScreen(fragmentCreator = MeetingSettingsScreenCreator()))
        // Records HUNT_GROUPS and opens the hunt groups screen; back from there maps to PROFILE.
        override fun openUserAgentSettings() =
            open(ProfileStep.HUNT_GROUPS, FragmentScreen(fragmentCreator = HuntGroupsScreenCreator()))
        override fun openFmFmSettings() =
            open(ProfileStep.FMFM_SETTINGS, FragmentScreen(fragmentCreator = FmFmSettingsScreenCreator()))
        override fun openVoiceMail() =
            open(ProfileStep.VOICEMAIL_SETTINGS, FragmentScreen(fragmentCreator = VoicemailSettingsScreenCreator()))
        override fun openSilentMode() =
            open(ProfileStep.SILENT_MODE_SETTINGS, FragmentScreen(fragmentCreator = SilentModeSettingsScreenCreator()))
    }

    /**
     * Done and back both pop to the screen below; from PRESENCE_STATUS_SELECT the step becomes
     * PROFILE.
     */
    val selectStatusScreenTransition = object : SelectPresenceStatusScreenTransitions {
        override fun onBackClicked() = back()
        override fun onDoneClicked() = back()
    }

    /**
     * Save and back both pop; from EDIT_STATUS_MESSAGE the step becomes PROFILE.
     */
    val editStatusScreenTransitions = object : EditStatusMessageTransitions {
        override fun onBackClicked() = back()
        override fun onSaveClicked() = back()
    }

    /**
     * Forward actions from the call settings screen; each step they record maps back to
     * CALL_SETTINGS, and CALL_SETTINGS maps back to PROFILE.
     */
    val callSettingsScreenTransitions = object : CallSettingsScreenTransitions {
        override fun onBackClicked() = back()
        override fun onNetworkCallingClicked() =
            open(ProfileStep.CALLING_NETWORK, FragmentScreen(fragmentCreator = NetworkCallingScreenCreator()))
        override fun onSilentModeClicked() =
            open(ProfileStep.SILENT_MODE_SETTINGS, FragmentScreen(fragmentCreator = SilentModeSettingsScreenCreator()))
        override fun onVoicemailClicked() =
            open(ProfileStep.VOICEMAIL_SETTINGS, FragmentScreen(fragmentCreator = VoicemailSettingsScreenCreator()))
        override fun onCallForwardingClicked() =
            open(ProfileStep.FMFM_SETTINGS, FragmentScreen(fragmentCreator = FmFmSettingsScreenCreator()))
        override fun onRingtoneClicked() =
            open(ProfileStep.SELECT_RINGTONE, FragmentScreen(fragmentCreator = SelectRingtoneScreenCreator()))
    }

    /**
     * These screens are built with a fragment lambda instead of a screen creator; their steps
     * SIP_SETTINGS, SWITCH_TO_CARRIER and CALLER_ID all map back to CALL_SETTINGS.
     */
    val callSettingsRouter = object : CallSettingsRouter {
        override fun openIpVersion() =
            open(ProfileStep.SIP_SETTINGS, FragmentScreen { SipSettingsFragment() })
        override fun openNativeCalls() =
            open(ProfileStep.SWITCH_TO_CARRIER, FragmentScreen { SwitchToCarrierSettingFragment.newInstance() })
        override fun showHideCallingNumber() =
            open(ProfileStep.CALLER_ID, FragmentScreen { CallerIdFragment.newInstance() })
    }

    val networkCallingScreenTransitions = object : NetworkCallingScreenTransitions {
        override fun onBackClicked() = back()
        // The mobile-number row: opens the screen that edits the carrier number.
        override fun onSaveClicked() = open(
            ProfileStep.CALLING_NETWORK_SETTING,
            FragmentScreen(fragmentCreator = NetworkCallingSettingScreenCreator(true))
        )
        // Called once the calling network is saved: returns to the call settings.
        override fun goToCallsFragment() = back()
    }

    /**
     * Every action on this screen goes back, so from CALLING_NETWORK_SETTING each one returns to
     * CALLING_NETWORK.
     */
    val networkCallingSettingScreenTransitions = object : NetworkCallingSettingScreenTransitions {
        override fun onBackClicked() = back()
        override fun onSaveClicked() = back()
        override fun onCallingModeSelected() = back()
        override fun onDoneClicked() = back()
    }

    val huntGroupsScreenTransitions = object : HuntGroupsScreenTransitions {
        override fun onBackClicked() = back()
    }

    val meetingSettingsScreenTransitions = object : ProfileMeetingSettingsScreenTransitions {
        override fun onBackClicked() = back()
    }

    val fmfmSettingsScreenTransitions = object : ProfileFmFmSettingsScreenTransitions {
        override fun onBackClicked() = back()
        override fun onRulesClicked() =
            open(ProfileStep.FMFM_RULES_LIST, FragmentScreen(fragmentCreator = FmFmRulesListScreenCreator()))
        // Opens the same edit-rule screen as the rules list does, but under FMFM_ADD_FIRST_RULE,
        // so back returns to FMFM_SETTINGS instead of FMFM_RULES_LIST.
        override fun onRuleTypeSelected(ruleType: FmFmSettings.Rule.Type) =
            open(ProfileStep.FMFM_ADD_FIRST_RULE, Screens.fmFmEditRuleScreen(ruleType, null))
        override fun onRingSettingsClicked() =
            open(ProfileStep.FMFM_RING_SETTINGS, FragmentScreen(fragmentCreator = FmFmRingSettingsScreenCreator()))
    }

    /**
     * Save and back both return from FMFM_RING_SETTINGS to FMFM_SETTINGS.
     */
    val fmfmRingSettingsScreenTransitions = object : ProfileFmFmRingSettingsScreenTransitions {
        override fun onBackClicked() = back()
        override fun onSaveClicked() = back()
    }

    val fmfmRulesListScreenTransitions = object : ProfileFmFmRulesListScreenTransitions {
        override fun onBackClicked() = back()
        // Without a type, the new rule defaults to NUMBER. The add actions pass a null index,
        // while onEditRuleClicked passes the chosen rule's index to the same screen.
        override fun onAddRuleClicked() =
            open(ProfileStep.FMFM_ADD_RULE, Screens.fmFmEditRuleScreen(FmFmSettings.Rule.Type.NUMBER, null))
        override fun onAddRuleClicked(ruleType: FmFmSettings.Rule.Type) =
            open(ProfileStep.FMFM_ADD_RULE, Screens.fmFmEditRuleScreen(ruleType, null))
        override fun onEditRuleClicked(ruleType: FmFmSettings.Rule.Type, index: Int) =
            open(ProfileStep.FMFM_EDIT_RULE, Screens.fmFmEditRuleScreen(ruleType, index))
    }

    /**
     * Save and back both leave the rule screen. The step returns to FMFM_RULES_LIST after an add
     * or edit started from the list, or to FMFM_SETTINGS after a first-rule add.
     */
    val fmfmEditRuleScreenTransitions = object : ProfileFmFmEditRuleScreenTransitions {
        override fun onBackClicked() = back()
        override fun onSaveClicked() = back()
    }

    /**
     * Its three sub-screens record steps that back maps to VOICEMAIL_SETTINGS.
     */
    val voicemailSettingsScreenTransitions = object : ProfileVoicemailSettingsScreenTransitions {
        override fun onBackClicked() = back()
        override fun onGreetingClicked() =
            open(ProfileStep.VOICEMAIL_GREETING, FragmentScreen(fragmentCreator = VoicemailGreetingScreenCreator()))
        override fun onPinClicked() =
            open(ProfileStep.VOICEMAIL_PIN_SETTINGS, FragmentScreen(fragmentCreator = VoicemailPinSettingScreenCreator()))
        override fun onAddressesClicked() =
            open(ProfileStep.VOICEMAIL_ADDRESSES, FragmentScreen(fragmentCreator = VoicemailAddressesScreenCreator()))
    }

    val voicemailAddressesScreenTransitions = object : ProfileVoicemailAddressesScreenTransitions {
        override fun onBackClicked() = back()
        // Returns to the voicemail settings.
        override fun onAddressesSaved() = back()
    }

    val voicemailGreetingScreenTransitions = object : ProfileVoicemailGreetingScreenTransitions {
        override fun onBackClicked() = back()
    }

    val voicemailPinSettingScreenTransitions = object : ProfileVoicemailPinSettingScreenTransitions {
        override fun onBackClicked() = back()
        override fun onSaveClicked() = back()
    }

    val selectRingtoneScreenTransitions = object : SelectRingtoneScreenTransitions {
        override fun onBackClicked() = back()
    }

    val silentModeSettingsTransitions = object : SilentModeSettingsTransitions {
        override fun onBackClicked() = back()
        // The schedule step follows the settings step. From SILENT_MODE_SETTINGS_WITHOUT_PROFILE
        // it is SILENT_MODE_SCHEDULE_SETTINGS_WITHOUT_PROFILE, whose back returns there. From any
        // other step it is SILENT_MODE_SCHEDULE_SETTINGS, whose back returns to
        // SILENT_MODE_SETTINGS.
        override fun onScheduleClicked() = open(
            if (currentStep == ProfileStep.SILENT_MODE_SETTINGS_WITHOUT_PROFILE) ProfileStep.SILENT_MODE_SCHEDULE_SETTINGS_WITHOUT_PROFILE
            else ProfileStep.SILENT_MODE_SCHEDULE_SETTINGS,
            FragmentScreen(fragmentCreator = SilentModeScheduleSettingsScreenCreator())
        )
        override fun onSaveClicked() = back()
    }

    /**
     * The schedule screen only goes back; which settings step it restores depends on the variant
     * recorded by onScheduleClicked.
     */
    val silentModeScheduleSettnigsTransitions = object : SilentModeScheduleSettingsTransitions {
        override fun onBackClicked() = back()
    }
}
