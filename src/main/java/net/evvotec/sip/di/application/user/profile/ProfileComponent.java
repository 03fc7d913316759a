/*
 * Declares the ProfileScope Dagger subcomponent behind the profile and settings screens. Each void
 * method takes one activity, fragment, presenter or view model factory that the caller has already
 * created, and fills that object's injectable fields and methods from this component's bindings
 * and from those it inherits from its parent. Bindings marked ProfileScope are shared by
 * everything injected through one instance of this component. Two instances give two separate
 * sets.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.Subcomponent;

import net.evvotec.sip.ui.ProfileActivity;
import net.evvotec.sip.ui.fragments.EditStatusMessageFragment;
import net.evvotec.sip.ui.fragments.PresenceStatusSelectionFragment;
import net.evvotec.sip.ui.fragments.ProfileFragment;
import net.evvotec.sip.ui.fragments.SettingsFragment;
import net.evvotec.sip.ui.fragments.profile.meeting.MeetingSettingsFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment;
import net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkSettingFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter;
import net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter;
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.ProfileActivityPresenter;
import net.evvotec.sip.ui.mvp.presenters.ProfilePresenter;
import net.evvotec.sip.ui.mvp.presenters.SearchCallBlockingPresenter;
import net.evvotec.sip.ui.mvp.presenters.SettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter;
import net.evvotec.sip.ui.mvp.viewmodels.AboutViewModelFactory;
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackSettingsViewModelFactory;
import net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory;
import net.evvotec.sip.ui.mvp.viewmodels.SipSettingsViewModelFactory;

/**
 * One set of ProfileScope objects exists per component instance. Building a new instance yields
 * fresh scoped objects, so screens that must share those objects have to be injected through the
 * same instance.
 */
@ProfileScope
@Subcomponent
public interface ProfileComponent {
    /**
     * Dagger members injection works on the declared parameter type. Fields added in a subclass of
     * AboutViewModelFactory would not be filled through this method, so such a subclass needs its
     * own method here.
     */
    void injectAboutViewModelFactory(AboutViewModelFactory aboutViewModelFactory);

    /**
     * A presenter's injected reference fields stay null until it has been passed to its method
     * here, so the call must come before any of those fields are read.
     */
    void injectCallBlockingsPresenter(CallBlockingsPresenter callBlockingsPresenter);

    void injectCallForwardingPresenter(CallForwardingPresenter callForwardingPresenter);

    void injectCallQualityFeedbackSettingsViewModelFactory(CallQualityFeedbackSettingsViewModelFactory callQualityFeedbackSettingsViewModelFactory);

    void injectCallerIdPresenter(CallerIdPresenter callerIdPresenter);

    void injectCallingNetworkFragmentPresenter(CallingNetworkFragmentPresenter callingNetworkFragmentPresenter);

    void injectCallingNetworkSettingFragmentPresenter(CallingNetworkSettingFragmentPresenter callingNetworkSettingFragmentPresenter);

    void injectChatSettingsPresenter(ChatSettingsPresenter chatSettingsPresenter);

    void injectE911PortalPresenter(E911PortalPresenter e911PortalPresenter);

    /**
     * Injected fields belong to one object, so every new fragment instance needs its own call
     * here. That includes one the platform re-creates.
     */
    void injectEditStatusMessageFragment(EditStatusMessageFragment editStatusMessageFragment);

    /**
     * The four FmFm presenter methods use this same component. Any FmFm binding marked
     * ProfileScope is therefore one shared object across rules list, rule editing, ring settings
     * and settings within a single component instance.
     */
    void injectFmFmEditRulePresenter(FmFmEditRulePresenter fmFmEditRulePresenter);

    void injectFmFmRingSettingsPresenter(FmFmRingSettingsPresenter fmFmRingSettingsPresenter);

    void injectFmFmRulesListPresenter(FmFmRulesListPresenter fmFmRulesListPresenter);

    void injectFmFmSettingsPresenter(FmFmSettingsPresenter fmFmSettingsPresenter);

    void injectHuntGroupsPresenter(HuntGroupsPresenter huntGroupsPresenter);

    void injectMeetingSettingsFragment(MeetingSettingsFragment meetingSettingsFragment);

    void injectMeetingSettingsPresenter(MeetingSettingsPresenter meetingSettingsPresenter);

    void injectMobileContactsSyncSettingsPresenter(MobileContactsSyncSettingsPresenter mobileContactsSyncSettingsPresenter);

    void injectPresenceStatusSelectionFragment(PresenceStatusSelectionFragment presenceStatusSelectionFragment);

    /**
     * The activity and its presenter have separate methods. Injecting the activity fills only the
     * activity's own members, not those of a presenter it creates with new.
     */
    void injectProfileActivity(ProfileActivity profileActivity);

    void injectProfileActivityPresenter(ProfileActivityPresenter profileActivityPresenter);

    void injectProfileFragment(ProfileFragment profileFragment);

    void injectProfilePresenter(ProfilePresenter profilePresenter);

    void injectSearchCallBlockingPresenter(SearchCallBlockingPresenter searchCallBlockingPresenter);

    /**
     * If a view model factory builds a view model before being passed here, whatever it reads from
     * its injected fields is still null.
     */
    void injectSelectRingtoneViewModelFactory(SelectRingtoneViewModelFactory selectRingtoneViewModelFactory);

    void injectSettingsFragment(SettingsFragment settingsFragment);

    void injectSettingsPresenter(SettingsPresenter settingsPresenter);

    void injectSilentModeSchedulePresenter(SilentModeSchedulePresenter silentModeSchedulePresenter);

    void injectSilentModeSettingsPresenter(SilentModeSettingsPresenter silentModeSettingsPresenter);

    void injectSipSettingsViewModelFactory(SipSettingsViewModelFactory sipSettingsViewModelFactory);

    void injectSwitchToCarrierSettingFragmentPresenter(SwitchToCarrierSettingFragmentPresenter switchToCarrierSettingFragmentPresenter);

    void injectVoicemailAddressesPresenter(VoicemailAddressesPresenter voicemailAddressesPresenter);

    void injectVoicemailGreetingFragment(VoicemailGreetingFragment voicemailGreetingFragment);

    void injectVoicemailGreetingPresenter(VoicemailGreetingPresenter voicemailGreetingPresenter);

    void injectVoicemailPinSettingPresenter(VoicemailPinSettingPresenter voicemailPinSettingPresenter);

    void injectVoicemailSettingsFragment(VoicemailSettingsFragment voicemailSettingsFragment);

    /**
     * Methods are listed in ASCII order of their target type. The order has no effect on
     * injection, so a new target can be added anywhere.
     */
    void injectVoicemailSettingsPresenter(VoicemailSettingsPresenter voicemailSettingsPresenter);
}
