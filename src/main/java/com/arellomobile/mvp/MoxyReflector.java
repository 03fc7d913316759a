package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.evvotec.sip.ui.BaseActivity;
import net.evvotec.sip.ui.BaseActivity$$PresentersBinder;
import net.evvotec.sip.ui.CropPhotoActivity;
import net.evvotec.sip.ui.CropPhotoActivity$$PresentersBinder;
import net.evvotec.sip.ui.MainActivity;
import net.evvotec.sip.ui.MainActivity$$PresentersBinder;
import net.evvotec.sip.ui.MeetingActivity;
import net.evvotec.sip.ui.MeetingActivity$$PresentersBinder;
import net.evvotec.sip.ui.ProfileActivity;
import net.evvotec.sip.ui.ProfileActivity$$PresentersBinder;
import net.evvotec.sip.ui.component.adapters.chat.ChatParticipantsAdapter;
import net.evvotec.sip.ui.component.adapters.chat.ChatParticipantsAdapter$$PresentersBinder;
import net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter;
import net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter$$PresentersBinder;
import net.evvotec.sip.ui.dialogs.ChatsChooserDialog;
import net.evvotec.sip.ui.dialogs.ChatsChooserDialog$$PresentersBinder;
import net.evvotec.sip.ui.dialogs.RatingDialog;
import net.evvotec.sip.ui.dialogs.RatingDialog$$PresentersBinder;
import net.evvotec.sip.ui.fragments.CallFragment;
import net.evvotec.sip.ui.fragments.CallFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.CallingNetworkFragment;
import net.evvotec.sip.ui.fragments.CallingNetworkFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.CallingNetworkSettingFragment;
import net.evvotec.sip.ui.fragments.CallingNetworkSettingFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.CompanySmsRecentFragment;
import net.evvotec.sip.ui.fragments.CompanySmsRecentFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.ContactsFragment;
import net.evvotec.sip.ui.fragments.ContactsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.ConversationsFragment;
import net.evvotec.sip.ui.fragments.ConversationsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.DialPadFragment;
import net.evvotec.sip.ui.fragments.DialPadFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.EditStatusMessageFragment;
import net.evvotec.sip.ui.fragments.EditStatusMessageFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.HuntGroupsFragment;
import net.evvotec.sip.ui.fragments.HuntGroupsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.IncomingCallFragment;
import net.evvotec.sip.ui.fragments.IncomingCallFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.LoginFragment;
import net.evvotec.sip.ui.fragments.LoginFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.MessagingFragment;
import net.evvotec.sip.ui.fragments.MessagingFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.MobileContactsSyncSettingsFragment;
import net.evvotec.sip.ui.fragments.MobileContactsSyncSettingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.NewSmsChannelNameFragment;
import net.evvotec.sip.ui.fragments.NewSmsChannelNameFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.NewSmsChannelParticipantsFragment;
import net.evvotec.sip.ui.fragments.NewSmsChannelParticipantsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.PresenceStatusSelectionFragment;
import net.evvotec.sip.ui.fragments.PresenceStatusSelectionFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.ProfileFragment;
import net.evvotec.sip.ui.fragments.ProfileFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.SearchCallBlockingFragment;
import net.evvotec.sip.ui.fragments.SearchCallBlockingFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.SearchCompanySmsChatsFragment;
import net.evvotec.sip.ui.fragments.SearchCompanySmsChatsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.SearchCompanySmsContactsFragment;
import net.evvotec.sip.ui.fragments.SearchCompanySmsContactsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.SearchSmsContactsFragment;
import net.evvotec.sip.ui.fragments.SearchSmsContactsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.SettingsFragment;
import net.evvotec.sip.ui.fragments.SettingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.SilentModeFragment;
import net.evvotec.sip.ui.fragments.SilentModeFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.SilentModeScheduleFragment;
import net.evvotec.sip.ui.fragments.SilentModeScheduleFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.SuggestionsPagerFragment;
import net.evvotec.sip.ui.fragments.SuggestionsPagerFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment;
import net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.EditChannelInfoFragment;
import net.evvotec.sip.ui.fragments.channels.EditChannelInfoFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment;
import net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.NewChannelNameFragment;
import net.evvotec.sip.ui.fragments.channels.NewChannelNameFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.NewChannelParticipantsFragment;
import net.evvotec.sip.ui.fragments.channels.NewChannelParticipantsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.NewMessageFragment;
import net.evvotec.sip.ui.fragments.channels.NewMessageFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.search.FoundChannelsFragment;
import net.evvotec.sip.ui.fragments.channels.search.FoundChannelsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.search.FoundContactsChannelsFragment;
import net.evvotec.sip.ui.fragments.channels.search.FoundContactsChannelsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.search.FoundTopChannelsFragment;
import net.evvotec.sip.ui.fragments.channels.search.FoundTopChannelsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment;
import net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.chats.ChatFragment;
import net.evvotec.sip.ui.fragments.chats.ChatFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.chats.ChatSettingsFragment;
import net.evvotec.sip.ui.fragments.chats.ChatSettingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.chats.ReactionAuthorsFragment;
import net.evvotec.sip.ui.fragments.chats.ReactionAuthorsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.chats.ReactionsAuthorsFragment;
import net.evvotec.sip.ui.fragments.chats.ReactionsAuthorsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment;
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.contactedit.ConferenceBridgeEditFragment;
import net.evvotec.sip.ui.fragments.contactedit.ConferenceBridgeEditFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.contactedit.PersonalContactEditFragment;
import net.evvotec.sip.ui.fragments.contactedit.PersonalContactEditFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment;
import net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment;
import net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.fwdvoicemail.ForwardVoicemailFragment;
import net.evvotec.sip.ui.fragments.fwdvoicemail.ForwardVoicemailFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.main.CallHistoryContentFragment;
import net.evvotec.sip.ui.fragments.main.CallHistoryContentFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment;
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment;
import net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment$ChatsHistoryActionModeCallback$$PresentersBinder;
import net.evvotec.sip.ui.fragments.main.DummyMeetingsFragment;
import net.evvotec.sip.ui.fragments.main.DummyMeetingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.main.MainFragment;
import net.evvotec.sip.ui.fragments.main.MainFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.main.MeetingsFragment;
import net.evvotec.sip.ui.fragments.main.MeetingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.callsettings.CallBlockingsFragment;
import net.evvotec.sip.ui.fragments.profile.callsettings.CallBlockingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.callsettings.CallForwardingFragment;
import net.evvotec.sip.ui.fragments.profile.callsettings.CallForwardingFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.callsettings.CallerIdFragment;
import net.evvotec.sip.ui.fragments.profile.callsettings.CallerIdFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.callsettings.E911PortalFragment;
import net.evvotec.sip.ui.fragments.profile.callsettings.E911PortalFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.callsettings.SwitchToCarrierSettingFragment;
import net.evvotec.sip.ui.fragments.profile.callsettings.SwitchToCarrierSettingFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmEditRuleFragment;
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmEditRuleFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmRingSettingsFragment;
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmRingSettingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmRulesListFragment;
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmRulesListFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmSettingsFragment;
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmSettingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.meeting.MeetingSettingsFragment;
import net.evvotec.sip.ui.fragments.profile.meeting.MeetingSettingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailAddressesFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailAddressesFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailPinSettingFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailPinSettingFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment;
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment$$PresentersBinder;
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment;
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment$$PresentersBinder;
import net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkSettingFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkSettingFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.ChannelPropertiesPresenter;
import net.evvotec.sip.ui.mvp.presenters.ChannelPropertiesPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.ChatMentionsPresenter;
import net.evvotec.sip.ui.mvp.presenters.ChatMentionsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter;
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.ChatTitlePresenter;
import net.evvotec.sip.ui.mvp.presenters.ChatTitlePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.ChatsChooserPresenter;
import net.evvotec.sip.ui.mvp.presenters.ChatsChooserPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.CompanySmsRecentPresenter;
import net.evvotec.sip.ui.mvp.presenters.CompanySmsRecentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.CropPhotoActivityPresenter;
import net.evvotec.sip.ui.mvp.presenters.CropPhotoActivityPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.DialPadPresenter;
import net.evvotec.sip.ui.mvp.presenters.DialPadPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter;
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.EditChannelParticipantsPresenter;
import net.evvotec.sip.ui.mvp.presenters.EditChannelParticipantsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.EditStatusMessagePresenter;
import net.evvotec.sip.ui.mvp.presenters.EditStatusMessagePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter;
import net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.IncomingCallFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.IncomingCallFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter;
import net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter;
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.NewChannelParticipantsPresenter;
import net.evvotec.sip.ui.mvp.presenters.NewChannelParticipantsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.NewMessagePresenter;
import net.evvotec.sip.ui.mvp.presenters.NewMessagePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelNamePresenter;
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelNamePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelParticipantsPresenter;
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelParticipantsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter;
import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter;
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.PresenceStatusSelectionPresenter;
import net.evvotec.sip.ui.mvp.presenters.PresenceStatusSelectionPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.ProfileActivityPresenter;
import net.evvotec.sip.ui.mvp.presenters.ProfileActivityPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.ProfilePresenter;
import net.evvotec.sip.ui.mvp.presenters.ProfilePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.SearchCallBlockingPresenter;
import net.evvotec.sip.ui.mvp.presenters.SearchCallBlockingPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsChatsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsChatsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsContactsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsContactsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.SettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SettingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter;
import net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.call.ConversationsPresenter;
import net.evvotec.sip.ui.mvp.presenters.call.ConversationsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.channels.EditChannelInfoPresenter;
import net.evvotec.sip.ui.mvp.presenters.channels.EditChannelInfoPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.channels.NewChannelNamePresenter;
import net.evvotec.sip.ui.mvp.presenters.channels.NewChannelNamePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundContactsChannelsPresenter;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundContactsChannelsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.channels.search.SearchOverChannelsPresenter;
import net.evvotec.sip.ui.mvp.presenters.channels.search.SearchOverChannelsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionAuthorsPresenter;
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionAuthorsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter;
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter;
import net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter;
import net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter;
import net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter;
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.meeting.MeetingActivityPresenter;
import net.evvotec.sip.ui.mvp.presenters.meeting.MeetingActivityPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingFragmentPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter$$ViewStateProvider;
import net.evvotec.sip.ui.mvp.presenters.subscribers.CallFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.subscribers.CallFragmentPresenter$$ViewStateProvider;

/**
 * Loading this class builds everything in the three maps at once. The static blocks run in textual
 * order, so a is filled first, then b, then c. Every provider, binder and strategy below is
 * constructed up front, not on first lookup. If any of those constructors throws, class
 * initialization fails with ExceptionInInitializerError, and every later use of MoxyReflector
 * throws NoClassDefFoundError.
 */
public final class MoxyReflector {
	// presenter class -> view state provider
	public static final HashMap a = new HashMap<>();
	/**
	 * The map is raw, so get returns Object and the caller has to cast; a wrong cast only shows up
	 * at run time as ClassCastException. HashMap is not synchronized. Entries put here are visible
	 * to all threads through JVM class-initialization ordering, but a put made from elsewhere
	 * after that has no such ordering with readers. The final modifier only fixes the reference;
	 * the contents can still change.
	 */
	static
	{
		// Keys are Class objects compared by identity, so lookup is exact. A subclass of a listed
		// presenter gets null from get, not its parent's provider, and every presenter class needs
		// its own put. If the same class is put twice, only the last value is kept. The order of
		// these puts has no effect on lookup, and HashMap iteration does not follow it.
		a.put(CallBlockingsPresenter.class, new CallBlockingsPresenter$$ViewStateProvider());
		a.put(CallForwardingPresenter.class, new CallForwardingPresenter$$ViewStateProvider());
		a.put(CallRatingPresenter.class, new CallRatingPresenter$$ViewStateProvider());
		a.put(CallThroughPresenter.class, new CallThroughPresenter$$ViewStateProvider());
		// Only one provider object is stored per presenter class. Every lookup for that class
		// returns the same instance, so anything the provider holds is shared by all presenters of
		// that class.
		a.put(CallerIdPresenter.class, new CallerIdPresenter$$ViewStateProvider());
		a.put(CallingNetworkFragmentPresenter.class, new CallingNetworkFragmentPresenter$$ViewStateProvider());
		a.put(CallingNetworkSettingFragmentPresenter.class, new CallingNetworkSettingFragmentPresenter$$ViewStateProvider());
		a.put(ChannelPropertiesPresenter.class, new ChannelPropertiesPresenter$$ViewStateProvider());
		a.put(ChatMentionsPresenter.class, new ChatMentionsPresenter$$ViewStateProvider());
		a.put(ChatPresenter.class, new ChatPresenter$$ViewStateProvider());
		a.put(ChatSettingsPresenter.class, new ChatSettingsPresenter$$ViewStateProvider());
		a.put(ChatTitlePresenter.class, new ChatTitlePresenter$$ViewStateProvider());
		// This is the 13th entry. With the default capacity of 16 and load factor 0.75, the
		// threshold is 12, so this put doubles the table to 32.
		a.put(ChatsChooserPresenter.class, new ChatsChooserPresenter$$ViewStateProvider());
		a.put(CompanySmsRecentPresenter.class, new CompanySmsRecentPresenter$$ViewStateProvider());
		a.put(ContactsFragmentPresenter.class, new ContactsFragmentPresenter$$ViewStateProvider());
		a.put(CropPhotoActivityPresenter.class, new CropPhotoActivityPresenter$$ViewStateProvider());
		a.put(DialPadPresenter.class, new DialPadPresenter$$ViewStateProvider());
		a.put(E911PortalPresenter.class, new E911PortalPresenter$$ViewStateProvider());
		a.put(EditChannelParticipantsPresenter.class, new EditChannelParticipantsPresenter$$ViewStateProvider());
		a.put(EditStatusMessagePresenter.class, new EditStatusMessagePresenter$$ViewStateProvider());
		a.put(HuntGroupsPresenter.class, new HuntGroupsPresenter$$ViewStateProvider());
		a.put(IncomingCallFragmentPresenter.class, new IncomingCallFragmentPresenter$$ViewStateProvider());
		a.put(IpsConnectionPresenter.class, new IpsConnectionPresenter$$ViewStateProvider());
		a.put(LoginFragmentPresenter.class, new LoginFragmentPresenter$$ViewStateProvider());
		// This is the 25th entry; it passes the threshold of 24 and the table grows to 64.
		a.put(MobileContactsSyncPresenter.class, new MobileContactsSyncPresenter$$ViewStateProvider());
		a.put(MobileContactsSyncSettingsPresenter.class, new MobileContactsSyncSettingsPresenter$$ViewStateProvider());
		a.put(NewChannelParticipantsPresenter.class, new NewChannelParticipantsPresenter$$ViewStateProvider());
		a.put(NewMessagePresenter.class, new NewMessagePresenter$$ViewStateProvider());
		a.put(NewSmsChannelNamePresenter.class, new NewSmsChannelNamePresenter$$ViewStateProvider());
		a.put(NewSmsChannelParticipantsPresenter.class, new NewSmsChannelParticipantsPresenter$$ViewStateProvider());
		a.put(PresenceListPresenter.class, new PresenceListPresenter$$ViewStateProvider());
		a.put(PresencePresenter.class, new PresencePresenter$$ViewStateProvider());
		a.put(PresenceStatusSelectionPresenter.class, new PresenceStatusSelectionPresenter$$ViewStateProvider());
		a.put(ProfileActivityPresenter.class, new ProfileActivityPresenter$$ViewStateProvider());
		a.put(ProfilePresenter.class, new ProfilePresenter$$ViewStateProvider());
		a.put(SearchCallBlockingPresenter.class, new SearchCallBlockingPresenter$$ViewStateProvider());
		a.put(SearchCompanySmsChatsPresenter.class, new SearchCompanySmsChatsPresenter$$ViewStateProvider());
		a.put(SearchCompanySmsContactsPresenter.class, new SearchCompanySmsContactsPresenter$$ViewStateProvider());
		a.put(SearchSmsRecipientsPresenter.class, new SearchSmsRecipientsPresenter$$ViewStateProvider());
		a.put(SettingsPresenter.class, new SettingsPresenter$$ViewStateProvider());
		a.put(SuggestionsPresenter.class, new SuggestionsPresenter$$ViewStateProvider());
		a.put(SwitchToCarrierSettingFragmentPresenter.class, new SwitchToCarrierSettingFragmentPresenter$$ViewStateProvider());
		a.put(VoicemailPresenter.class, new VoicemailPresenter$$ViewStateProvider());
		// From here on the keys come from subpackages. They are referred to by simple name through
		// the imports, so a new presenter whose simple name matches one already imported would not
		// compile without a fully qualified name.
		a.put(ConversationsPresenter.class, new ConversationsPresenter$$ViewStateProvider());
		a.put(EditChannelInfoPresenter.class, new EditChannelInfoPresenter$$ViewStateProvider());
		a.put(NewChannelNamePresenter.class, new NewChannelNamePresenter$$ViewStateProvider());
		a.put(FoundChannelsPresenter.class, new FoundChannelsPresenter$$ViewStateProvider());
		a.put(FoundContactsChannelsPresenter.class, new FoundContactsChannelsPresenter$$ViewStateProvider());
		// This is the 49th entry; it passes the threshold of 48 and the table grows to 128. The 80
		// entries in total stay under the next threshold of 96, so no further resize happens.
		a.put(FoundTopChannelsPresenter.class, new FoundTopChannelsPresenter$$ViewStateProvider());
		a.put(SearchOverChannelsPresenter.class, new SearchOverChannelsPresenter$$ViewStateProvider());
		// ReactionAuthorsPresenter and ReactionsAuthorsPresenter are two separate classes whose
		// names differ by one letter. Each needs its own entry, and neither lookup falls back to
		// the other.
		a.put(ReactionAuthorsPresenter.class, new ReactionAuthorsPresenter$$ViewStateProvider());
		a.put(ReactionsAuthorsPresenter.class, new ReactionsAuthorsPresenter$$ViewStateProvider());
		a.put(ContactCardFragmentPresenter.class, new ContactCardFragmentPresenter$$ViewStateProvider());
		a.put(ConferenceBridgeEditPresenter.class, new ConferenceBridgeEditPresenter$$ViewStateProvider());
		a.put(PersonalContactEditPresenter.class, new PersonalContactEditPresenter$$ViewStateProvider());
		a.put(ContactsSearchFragmentPresenter.class, new ContactsSearchFragmentPresenter$$ViewStateProvider());
		a.put(DialPadSearchFragmentPresenter.class, new DialPadSearchFragmentPresenter$$ViewStateProvider());
		a.put(ForwardVoicemailPresenter.class, new ForwardVoicemailPresenter$$ViewStateProvider());
		a.put(CallHistoryPresenter.class, new CallHistoryPresenter$$ViewStateProvider());
		a.put(ChatsHistoryActionModePresenter.class, new ChatsHistoryActionModePresenter$$ViewStateProvider());
		a.put(ChatsHistoryPresenter.class, new ChatsHistoryPresenter$$ViewStateProvider());
		a.put(DummyMeetingsPresenter.class, new DummyMeetingsPresenter$$ViewStateProvider());
		a.put(MainActivityPresenter.class, new MainActivityPresenter$$ViewStateProvider());
		a.put(MainFragmentPresenter.class, new MainFragmentPresenter$$ViewStateProvider());
		a.put(MeetingsPresenter.class, new MeetingsPresenter$$ViewStateProvider());
		a.put(ReleaseNotesPresenter.class, new ReleaseNotesPresenter$$ViewStateProvider());
		a.put(MeetingActivityPresenter.class, new MeetingActivityPresenter$$ViewStateProvider());
		a.put(MessagingFragmentPresenter.class, new MessagingFragmentPresenter$$ViewStateProvider());
		a.put(FmFmEditRulePresenter.class, new FmFmEditRulePresenter$$ViewStateProvider());
		a.put(FmFmRingSettingsPresenter.class, new FmFmRingSettingsPresenter$$ViewStateProvider());
		a.put(FmFmRulesListPresenter.class, new FmFmRulesListPresenter$$ViewStateProvider());
		a.put(FmFmSettingsPresenter.class, new FmFmSettingsPresenter$$ViewStateProvider());
		a.put(MeetingSettingsPresenter.class, new MeetingSettingsPresenter$$ViewStateProvider());
		a.put(SilentModeSchedulePresenter.class, new SilentModeSchedulePresenter$$ViewStateProvider());
		a.put(SilentModeSettingsPresenter.class, new SilentModeSettingsPresenter$$ViewStateProvider());
		a.put(VoicemailAddressesPresenter.class, new VoicemailAddressesPresenter$$ViewStateProvider());
		a.put(VoicemailGreetingPresenter.class, new VoicemailGreetingPresenter$$ViewStateProvider());
		a.put(VoicemailPinSettingPresenter.class, new VoicemailPinSettingPresenter$$ViewStateProvider());
		a.put(VoicemailSettingsPresenter.class, new VoicemailSettingsPresenter$$ViewStateProvider());
		a.put(CallFragmentPresenter.class, new CallFragmentPresenter$$ViewStateProvider());
	}

	// view class -> presenter binders of the class and its superclasses
	public static final HashMap b = new HashMap<>();
	/**
	 * Values are lists from Arrays.asList. They are fixed-size, so add and remove throw
	 * UnsupportedOperationException, while set still works.
	 */
	static
	{
		// BaseActivity has its own key, so an object whose runtime class is exactly BaseActivity
		// still resolves. Its list holds only its own binder.
		b.put(BaseActivity.class, Arrays.asList(new BaseActivity$$PresentersBinder()));
		// Each list starts with the class's own binder, followed by BaseActivity's. A new
		// BaseActivity subclass must list both; giving only its own binder leaves BaseActivity's
		// out of that class's list. Every list builds a fresh BaseActivity binder, so the five
		// lists hold five distinct BaseActivity binder objects rather than one shared one.
		b.put(CropPhotoActivity.class, Arrays.asList(new CropPhotoActivity$$PresentersBinder(), new BaseActivity$$PresentersBinder()));
		b.put(MainActivity.class, Arrays.asList(new MainActivity$$PresentersBinder(), new BaseActivity$$PresentersBinder()));
		b.put(MeetingActivity.class, Arrays.asList(new MeetingActivity$$PresentersBinder(), new BaseActivity$$PresentersBinder()));
		b.put(ProfileActivity.class, Arrays.asList(new ProfileActivity$$PresentersBinder(), new BaseActivity$$PresentersBinder()));
		// The keys are not limited to activities and fragments; adapters and dialogs are listed
		// too. Each of these lists holds a single binder, so no other class in this map adds
		// binders to them.
		b.put(ChatParticipantsAdapter.class, Arrays.asList(new ChatParticipantsAdapter$$PresentersBinder()));
		b.put(ChatSearchContactsAdapter.class, Arrays.asList(new ChatSearchContactsAdapter$$PresentersBinder()));
		b.put(ChatsChooserDialog.class, Arrays.asList(new ChatsChooserDialog$$PresentersBinder()));
		b.put(RatingDialog.class, Arrays.asList(new RatingDialog$$PresentersBinder()));
		b.put(CallFragment.class, Arrays.asList(new CallFragment$$PresentersBinder()));
		b.put(CallingNetworkFragment.class, Arrays.asList(new CallingNetworkFragment$$PresentersBinder()));
		b.put(CallingNetworkSettingFragment.class, Arrays.asList(new CallingNetworkSettingFragment$$PresentersBinder()));
		// This is the 13th entry in b, and the growth matches a. The table goes to 32 here, to 64
		// at the 25th entry and to 128 at the 49th, where the 76 entries finish below the
		// threshold of 96.
		b.put(CompanySmsRecentFragment.class, Arrays.asList(new CompanySmsRecentFragment$$PresentersBinder()));
		b.put(ContactsFragment.class, Arrays.asList(new ContactsFragment$$PresentersBinder()));
		b.put(ConversationsFragment.class, Arrays.asList(new ConversationsFragment$$PresentersBinder()));
		b.put(DialPadFragment.class, Arrays.asList(new DialPadFragment$$PresentersBinder()));
		b.put(EditStatusMessageFragment.class, Arrays.asList(new EditStatusMessageFragment$$PresentersBinder()));
		b.put(HuntGroupsFragment.class, Arrays.asList(new HuntGroupsFragment$$PresentersBinder()));
		b.put(IncomingCallFragment.class, Arrays.asList(new IncomingCallFragment$$PresentersBinder()));
		b.put(LoginFragment.class, Arrays.asList(new LoginFragment$$PresentersBinder()));
		b.put(MessagingFragment.class, Arrays.asList(new MessagingFragment$$PresentersBinder()));
		b.put(MobileContactsSyncSettingsFragment.class, Arrays.asList(new MobileContactsSyncSettingsFragment$$PresentersBinder()));
		b.put(NewSmsChannelNameFragment.class, Arrays.asList(new NewSmsChannelNameFragment$$PresentersBinder()));
		b.put(NewSmsChannelParticipantsFragment.class, Arrays.asList(new NewSmsChannelParticipantsFragment$$PresentersBinder()));
		b.put(PresenceStatusSelectionFragment.class, Arrays.asList(new PresenceStatusSelectionFragment$$PresentersBinder()));
		b.put(ProfileFragment.class, Arrays.asList(new ProfileFragment$$PresentersBinder()));
		b.put(SearchCallBlockingFragment.class, Arrays.asList(new SearchCallBlockingFragment$$PresentersBinder()));
		b.put(SearchCompanySmsChatsFragment.class, Arrays.asList(new SearchCompanySmsChatsFragment$$PresentersBinder()));
		b.put(SearchCompanySmsContactsFragment.class, Arrays.asList(new SearchCompanySmsContactsFragment$$PresentersBinder()));
		// Nothing in this class ties a key in b to one in a. SearchSmsContactsFragment is listed
		// here, but no presenter of the same name is a key in a, so the two lookups stay
		// independent.
		b.put(SearchSmsContactsFragment.class, Arrays.asList(new SearchSmsContactsFragment$$PresentersBinder()));
		b.put(SettingsFragment.class, Arrays.asList(new SettingsFragment$$PresentersBinder()));
		b.put(SilentModeFragment.class, Arrays.asList(new SilentModeFragment$$PresentersBinder()));
		b.put(SilentModeScheduleFragment.class, Arrays.asList(new SilentModeScheduleFragment$$PresentersBinder()));
		b.put(SuggestionsPagerFragment.class, Arrays.asList(new SuggestionsPagerFragment$$PresentersBinder()));
		b.put(ChannelPropertiesFragment.class, Arrays.asList(new ChannelPropertiesFragment$$PresentersBinder()));
		b.put(EditChannelInfoFragment.class, Arrays.asList(new EditChannelInfoFragment$$PresentersBinder()));
		b.put(EditChannelParticipantsFragment.class, Arrays.asList(new EditChannelParticipantsFragment$$PresentersBinder()));
		b.put(NewChannelNameFragment.class, Arrays.asList(new NewChannelNameFragment$$PresentersBinder()));
		b.put(NewChannelParticipantsFragment.class, Arrays.asList(new NewChannelParticipantsFragment$$PresentersBinder()));
		b.put(NewMessageFragment.class, Arrays.asList(new NewMessageFragment$$PresentersBinder()));
		b.put(FoundChannelsFragment.class, Arrays.asList(new FoundChannelsFragment$$PresentersBinder()));
		b.put(FoundContactsChannelsFragment.class, Arrays.asList(new FoundContactsChannelsFragment$$PresentersBinder()));
		b.put(FoundTopChannelsFragment.class, Arrays.asList(new FoundTopChannelsFragment$$PresentersBinder()));
		b.put(SearchOverChannelsFragment.class, Arrays.asList(new SearchOverChannelsFragment$$PresentersBinder()));
		b.put(ChatFragment.class, Arrays.asList(new ChatFragment$$PresentersBinder()));
		b.put(ChatSettingsFragment.class, Arrays.asList(new ChatSettingsFragment$$PresentersBinder()));
		// ReactionAuthorsFragment and ReactionsAuthorsFragment are separate classes with separate
		// binders, as with their presenters in a.
		b.put(ReactionAuthorsFragment.class, Arrays.asList(new ReactionAuthorsFragment$$PresentersBinder()));
		b.put(ReactionsAuthorsFragment.class, Arrays.asList(new ReactionsAuthorsFragment$$PresentersBinder()));
		b.put(ContactCardFragment.class, Arrays.asList(new ContactCardFragment$$PresentersBinder()));
		b.put(ConferenceBridgeEditFragment.class, Arrays.asList(new ConferenceBridgeEditFragment$$PresentersBinder()));
		b.put(PersonalContactEditFragment.class, Arrays.asList(new PersonalContactEditFragment$$PresentersBinder()));
		b.put(ContactsSearchFragment.class, Arrays.asList(new ContactsSearchFragment$$PresentersBinder()));
		b.put(DialPadSearchFragment.class, Arrays.asList(new DialPadSearchFragment$$PresentersBinder()));
		b.put(ForwardVoicemailFragment.class, Arrays.asList(new ForwardVoicemailFragment$$PresentersBinder()));
		b.put(CallHistoryContentFragment.class, Arrays.asList(new CallHistoryContentFragment$$PresentersBinder()));
		b.put(CallHistoryFragment.class, Arrays.asList(new CallHistoryFragment$$PresentersBinder()));
		b.put(ChatsHistoryFragment.class, Arrays.asList(new ChatsHistoryFragment$$PresentersBinder()));
		// The key is the nested class itself. Its source name uses a dot, while the binder's name
		// uses the $ form of the binary name for the same class. This list is separate from
		// ChatsHistoryFragment's, which does not include the callback's binder.
		b.put(ChatsHistoryFragment.ChatsHistoryActionModeCallback.class, Arrays.asList(new ChatsHistoryFragment$ChatsHistoryActionModeCallback$$PresentersBinder()));
		b.put(DummyMeetingsFragment.class, Arrays.asList(new DummyMeetingsFragment$$PresentersBinder()));
		b.put(MainFragment.class, Arrays.asList(new MainFragment$$PresentersBinder()));
		b.put(MeetingsFragment.class, Arrays.asList(new MeetingsFragment$$PresentersBinder()));
		b.put(CallBlockingsFragment.class, Arrays.asList(new CallBlockingsFragment$$PresentersBinder()));
		b.put(CallForwardingFragment.class, Arrays.asList(new CallForwardingFragment$$PresentersBinder()));
		b.put(CallerIdFragment.class, Arrays.asList(new CallerIdFragment$$PresentersBinder()));
		b.put(E911PortalFragment.class, Arrays.asList(new E911PortalFragment$$PresentersBinder()));
		b.put(SwitchToCarrierSettingFragment.class, Arrays.asList(new SwitchToCarrierSettingFragment$$PresentersBinder()));
		b.put(FmFmEditRuleFragment.class, Arrays.asList(new FmFmEditRuleFragment$$PresentersBinder()));
		b.put(FmFmRingSettingsFragment.class, Arrays.asList(new FmFmRingSettingsFragment$$PresentersBinder()));
		b.put(FmFmRulesListFragment.class, Arrays.asList(new FmFmRulesListFragment$$PresentersBinder()));
		b.put(FmFmSettingsFragment.class, Arrays.asList(new FmFmSettingsFragment$$PresentersBinder()));
		b.put(MeetingSettingsFragment.class, Arrays.asList(new MeetingSettingsFragment$$PresentersBinder()));
		b.put(VoicemailAddressesFragment.class, Arrays.asList(new VoicemailAddressesFragment$$PresentersBinder()));
		b.put(VoicemailGreetingFragment.class, Arrays.asList(new VoicemailGreetingFragment$$PresentersBinder()));
		b.put(VoicemailPinSettingFragment.class, Arrays.asList(new VoicemailPinSettingFragment$$PresentersBinder()));
		b.put(VoicemailSettingsFragment.class, Arrays.asList(new VoicemailSettingsFragment$$PresentersBinder()));
		b.put(VoicemailFragment.class, Arrays.asList(new VoicemailFragment$$PresentersBinder()));
	}

	// strategy class -> shared strategy instance
	public static final HashMap c = new HashMap<>();
	/**
	 * Five entries stay below the default threshold of 12, so the table never resizes. Every
	 * lookup returns the same strategy object, so any field a strategy keeps is shared by every
	 * user of that strategy class. A strategy class that is not listed here gets null from get.
	 */
	static
	{
		// Each strategy class maps to an instance of that exact class. Put order does not matter,
		// since every key is distinct.
		c.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
		c.put(AddToEndStrategy.class, new AddToEndStrategy());
		c.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
		c.put(SingleStateStrategy.class, new SingleStateStrategy());
		c.put(SkipStrategy.class, new SkipStrategy());
	}

	/**
	 * Moxy's entry points (MvpPresenter.Binder, MvpProcessor, ViewCommands): a fresh view state for
	 * a presenter class (null for a presenter without a provider), the binders of a view class, and
	 * the shared instance of a strategy class.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider provider = (ViewStateProvider) a.get(presenterClass);
		return provider == null ? null : provider.getViewState();
	}

	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return (List<Object>) b.get(delegated);
	}

	public static Object getStrategy(Class<?> strategyClass) {
		return c.get(strategyClass);
	}
}
