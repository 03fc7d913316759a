/*
 * Declares a Dagger subcomponent scoped with MainScope whose methods are members-injection entry
 * points. An activity, fragment, dialog or presenter of the main user screens passes itself to its
 * matching method, and Dagger fills its @Inject fields and methods from this subcomponent's
 * bindings and the bindings it inherits from its parent component. All targets injected through
 * one MainComponent instance share its MainScope objects. The interface keeps no state of its own,
 * and its instances are obtained through the parent component.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.Subcomponent;

import net.evvotec.sip.ui.MainActivity;
import net.evvotec.sip.ui.dialogs.AppRatingDialog;
import net.evvotec.sip.ui.dialogs.EmergencyServiceDialog;
import net.evvotec.sip.ui.fragments.CompanySmsRecentFragment;
import net.evvotec.sip.ui.fragments.MessagingFragment;
import net.evvotec.sip.ui.fragments.SearchCompanySmsChatsFragment;
import net.evvotec.sip.ui.fragments.channels.search.FoundTopChannelsFragment;
import net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment;
import net.evvotec.sip.ui.fragments.main.MainFragment;
import net.evvotec.sip.ui.fragments.main.MeetingsFragment;
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment;
import net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter;
import net.evvotec.sip.ui.mvp.presenters.ChatsChooserPresenter;
import net.evvotec.sip.ui.mvp.presenters.CompanySmsRecentPresenter;
import net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter;
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter;
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsChatsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter;
import net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundContactsChannelsPresenter;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter;
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter;
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingFragmentPresenter;

/**
 * Creating a second MainComponent yields new MainScope objects, so screens that must share scoped
 * state have to be injected through the same instance.
 */
@MainScope
@Subcomponent
public interface MainComponent {
    void injectFoundChannelsPresenter(FoundChannelsPresenter presenter);

    void injectFoundContactsChannelsPresenter(FoundContactsChannelsPresenter presenter);

    void injectFoundTopChannelsPresenter(FoundTopChannelsPresenter presenter);

    /**
     * A target must be injected before it reads any injected field, because Dagger sets those
     * fields only during this call.
     */
    void injectFoundTopChannelsFragment(FoundTopChannelsFragment fragment);

    void injectMainFragment(MainFragment fragment);

    void injectMeetingsFragment(MeetingsFragment fragment);

    void injectVoicemailFragment(VoicemailFragment fragment);

    void injectMainActivity(MainActivity mainActivity);

    void injectMainFragmentPresenter(MainFragmentPresenter presenter);

    void injectCallHistoryPresenter(CallHistoryPresenter presenter);

    void injectChatsHistoryPresenter(ChatsHistoryPresenter presenter);

    void injectCompanySmsRecentPresenter(CompanySmsRecentPresenter presenter);

    void injectMeetingsPresenter(MeetingsPresenter presenter);

    void injectVoicemailPresenter(VoicemailPresenter presenter);

    /**
     * Injecting one object twice overwrites its fields again: unscoped bindings hand it fresh
     * instances, while MainScope bindings hand back the same objects.
     */
    void injectAppRatingDialog(AppRatingDialog dialog);

    void injectSuggestionsPresenter(SuggestionsPresenter presenter);

    void injectDummyMeetingsPresenter(DummyMeetingsPresenter presenter);

    void injectContactsFragmentPresenter(ContactsFragmentPresenter presenter);

    void injectMainActivityPresenter(MainActivityPresenter presenter);

    void injectChatsChooserPresenter(ChatsChooserPresenter presenter);

    void injectReleaseNotesPresenter(ReleaseNotesPresenter presenter);

    void injectMobileContactsSyncPresenter(MobileContactsSyncPresenter presenter);

    void injectE911PortalPresenter(E911PortalPresenter presenter);

    void injectEmergencyServiceDialog(EmergencyServiceDialog dialog);

    void injectCallRatingPresenter(CallRatingPresenter presenter);

    void injectChatsHistoryActionModePresenter(ChatsHistoryActionModePresenter presenter);

    void injectMessagingFragmentPresenter(MessagingFragmentPresenter presenter);

    void injectMessagingFragment(MessagingFragment fragment);

    void injectCompanySmsRecentFragment(CompanySmsRecentFragment fragment);

    void injectChatsHistoryFragment(ChatsHistoryFragment fragment);

    void injectSearchCompanySmsChatsPresenter(SearchCompanySmsChatsPresenter presenter);

    /**
     * A new screen or presenter that takes bindings from this subcomponent needs its own method
     * here, because without one Dagger has no entry point for its class.
     */
    void injectSearchCompanySmsChatsFragment(SearchCompanySmsChatsFragment fragment);
}
