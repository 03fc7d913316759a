/*
 * Builds, once per class load, a lookup table that the MVP runtime uses to reach generated helper
 * objects without compile-time references to the app's screens. Each static block resolves class
 * names through load, instantiates helpers through construct, and stores them in a raw HashMap
 * keyed by Class objects. Afterwards the three getters only read these maps, and no method shown
 * writes them again. Lookups match the exact Class, so a subclass never inherits an entry from its
 * parent unless it is listed itself.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Loading this class builds everything in the three maps at once. The static blocks run in textual
 * order, so a is filled first, then b, then c. Every provider, binder and strategy below is
 * constructed up front, not on first lookup. If any of those constructors throws, class
 * initialization fails with ExceptionInInitializerError, and every later use of MoxyReflector
 * throws NoClassDefFoundError.
 *
 * The app's classes are named here rather than imported, so that this registry compiles while
 * screens are still left out of the build (excluded-sources.txt): an entry whose view, presenter,
 * binder or provider class is not in the build is skipped, and everything present is loaded and
 * constructed as above.
 */
public final class MoxyReflector {
	// presenter class -> view state provider
	public static final HashMap a = new HashMap<>();
	/**
	 * Runs right after a is assigned its empty HashMap, because static initializers and blocks
	 * execute in textual order; moving this block above the declaration of a would make
	 * putViewStateProvider see a null map and fail class initialization with a
	 * NullPointerException. Each call pairs a presenter with its generated provider, and
	 * HashMap.put replaces any earlier value, so a presenter name listed twice would keep only the
	 * provider from its last line.
	 */
	static
	{
		// Worked case: if both CallBlockingsPresenter and
		// CallBlockingsPresenter$$ViewStateProvider resolve, a gains one entry mapping the
		// presenter's Class to a new provider instance; if either name fails to resolve, a is left
		// unchanged and nothing is constructed.
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter", "net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter", "net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter", "net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter", "net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter", "net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.CallingNetworkSettingFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.CallingNetworkSettingFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.ChannelPropertiesPresenter", "net.evvotec.sip.ui.mvp.presenters.ChannelPropertiesPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.ChatMentionsPresenter", "net.evvotec.sip.ui.mvp.presenters.ChatMentionsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.ChatPresenter", "net.evvotec.sip.ui.mvp.presenters.ChatPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter", "net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.ChatTitlePresenter", "net.evvotec.sip.ui.mvp.presenters.ChatTitlePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.ChatsChooserPresenter", "net.evvotec.sip.ui.mvp.presenters.ChatsChooserPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.CompanySmsRecentPresenter", "net.evvotec.sip.ui.mvp.presenters.CompanySmsRecentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.CropPhotoActivityPresenter", "net.evvotec.sip.ui.mvp.presenters.CropPhotoActivityPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.DialPadPresenter", "net.evvotec.sip.ui.mvp.presenters.DialPadPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter", "net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.EditChannelParticipantsPresenter", "net.evvotec.sip.ui.mvp.presenters.EditChannelParticipantsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.EditStatusMessagePresenter", "net.evvotec.sip.ui.mvp.presenters.EditStatusMessagePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter", "net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.IncomingCallFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.IncomingCallFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter", "net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter", "net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter", "net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.NewChannelParticipantsPresenter", "net.evvotec.sip.ui.mvp.presenters.NewChannelParticipantsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.NewMessagePresenter", "net.evvotec.sip.ui.mvp.presenters.NewMessagePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.NewSmsChannelNamePresenter", "net.evvotec.sip.ui.mvp.presenters.NewSmsChannelNamePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.NewSmsChannelParticipantsPresenter", "net.evvotec.sip.ui.mvp.presenters.NewSmsChannelParticipantsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter", "net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.PresencePresenter", "net.evvotec.sip.ui.mvp.presenters.PresencePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.PresenceStatusSelectionPresenter", "net.evvotec.sip.ui.mvp.presenters.PresenceStatusSelectionPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.ProfileActivityPresenter", "net.evvotec.sip.ui.mvp.presenters.ProfileActivityPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.ProfilePresenter", "net.evvotec.sip.ui.mvp.presenters.ProfilePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.SearchCallBlockingPresenter", "net.evvotec.sip.ui.mvp.presenters.SearchCallBlockingPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsChatsPresenter", "net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsChatsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsContactsPresenter", "net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsContactsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter", "net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter", "net.evvotec.sip.ui.mvp.presenters.SettingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter", "net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter", "net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter$$ViewStateProvider");
		// Presenters in subpackages follow the same pattern; the provider name is always the
		// presenter's full name with $$ViewStateProvider appended, and the string must match the
		// class's binary name exactly for Class.forName to find it.
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.call.ConversationsPresenter", "net.evvotec.sip.ui.mvp.presenters.call.ConversationsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.channels.EditChannelInfoPresenter", "net.evvotec.sip.ui.mvp.presenters.channels.EditChannelInfoPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.channels.NewChannelNamePresenter", "net.evvotec.sip.ui.mvp.presenters.channels.NewChannelNamePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter", "net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.channels.search.FoundContactsChannelsPresenter", "net.evvotec.sip.ui.mvp.presenters.channels.search.FoundContactsChannelsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter", "net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.channels.search.SearchOverChannelsPresenter", "net.evvotec.sip.ui.mvp.presenters.channels.search.SearchOverChannelsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.chats.ReactionAuthorsPresenter", "net.evvotec.sip.ui.mvp.presenters.chats.ReactionAuthorsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter", "net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter", "net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter", "net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter", "net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter", "net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter", "net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter", "net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter", "net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter", "net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter", "net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter", "net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.meeting.MeetingActivityPresenter", "net.evvotec.sip.ui.mvp.presenters.meeting.MeetingActivityPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.messaging.MessagingFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.messaging.MessagingFragmentPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter", "net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter", "net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter", "net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter", "net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter", "net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter", "net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter", "net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter", "net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter", "net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter", "net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter$$ViewStateProvider");
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter", "net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter$$ViewStateProvider");
		// Last presenter entry; a presenter added to the app gets a view state from getViewState
		// only once a line like these names it here.
		putViewStateProvider("net.evvotec.sip.ui.mvp.presenters.subscribers.CallFragmentPresenter", "net.evvotec.sip.ui.mvp.presenters.subscribers.CallFragmentPresenter$$ViewStateProvider");
	}

	// view class -> presenter binders of the class and its superclasses
	public static final HashMap b = new HashMap<>();
	/**
	 * Same ordering rule as the block above: b must already hold its HashMap before this block
	 * runs. This block does not touch a or c, so its position relative to them matters only for
	 * that field assignment.
	 */
	static
	{
		// BaseActivity lists only its own binder, so a lookup for BaseActivity itself yields a
		// one-element list.
		putPresenterBinders("net.evvotec.sip.ui.BaseActivity", "net.evvotec.sip.ui.BaseActivity$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.CropPhotoActivity", "net.evvotec.sip.ui.CropPhotoActivity$$PresentersBinder", "net.evvotec.sip.ui.BaseActivity$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.MainActivity", "net.evvotec.sip.ui.MainActivity$$PresentersBinder", "net.evvotec.sip.ui.BaseActivity$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.MeetingActivity", "net.evvotec.sip.ui.MeetingActivity$$PresentersBinder", "net.evvotec.sip.ui.BaseActivity$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.ProfileActivity", "net.evvotec.sip.ui.ProfileActivity$$PresentersBinder", "net.evvotec.sip.ui.BaseActivity$$PresentersBinder");
		// Views need not be activities or fragments; any class with a generated binder, such as
		// these adapters, is keyed the same way.
		putPresenterBinders("net.evvotec.sip.ui.component.adapters.chat.ChatParticipantsAdapter", "net.evvotec.sip.ui.component.adapters.chat.ChatParticipantsAdapter$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter", "net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.dialogs.ChatsChooserDialog", "net.evvotec.sip.ui.dialogs.ChatsChooserDialog$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.dialogs.RatingDialog", "net.evvotec.sip.ui.dialogs.RatingDialog$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.CallFragment", "net.evvotec.sip.ui.fragments.CallFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.CallingNetworkFragment", "net.evvotec.sip.ui.fragments.CallingNetworkFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.CallingNetworkSettingFragment", "net.evvotec.sip.ui.fragments.CallingNetworkSettingFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.CompanySmsRecentFragment", "net.evvotec.sip.ui.fragments.CompanySmsRecentFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.ContactsFragment", "net.evvotec.sip.ui.fragments.ContactsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.ConversationsFragment", "net.evvotec.sip.ui.fragments.ConversationsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.DialPadFragment", "net.evvotec.sip.ui.fragments.DialPadFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.EditStatusMessageFragment", "net.evvotec.sip.ui.fragments.EditStatusMessageFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.HuntGroupsFragment", "net.evvotec.sip.ui.fragments.HuntGroupsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.IncomingCallFragment", "net.evvotec.sip.ui.fragments.IncomingCallFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.LoginFragment", "net.evvotec.sip.ui.fragments.LoginFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.MessagingFragment", "net.evvotec.sip.ui.fragments.MessagingFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.MobileContactsSyncSettingsFragment", "net.evvotec.sip.ui.fragments.MobileContactsSyncSettingsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.NewSmsChannelNameFragment", "net.evvotec.sip.ui.fragments.NewSmsChannelNameFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.NewSmsChannelParticipantsFragment", "net.evvotec.sip.ui.fragments.NewSmsChannelParticipantsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.PresenceStatusSelectionFragment", "net.evvotec.sip.ui.fragments.PresenceStatusSelectionFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.ProfileFragment", "net.evvotec.sip.ui.fragments.ProfileFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.SearchCallBlockingFragment", "net.evvotec.sip.ui.fragments.SearchCallBlockingFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.SearchCompanySmsChatsFragment", "net.evvotec.sip.ui.fragments.SearchCompanySmsChatsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.SearchCompanySmsContactsFragment", "net.evvotec.sip.ui.fragments.SearchCompanySmsContactsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.SearchSmsContactsFragment", "net.evvotec.sip.ui.fragments.SearchSmsContactsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.SettingsFragment", "net.evvotec.sip.ui.fragments.SettingsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.SilentModeFragment", "net.evvotec.sip.ui.fragments.SilentModeFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.SilentModeScheduleFragment", "net.evvotec.sip.ui.fragments.SilentModeScheduleFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.SuggestionsPagerFragment", "net.evvotec.sip.ui.fragments.SuggestionsPagerFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment", "net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.EditChannelInfoFragment", "net.evvotec.sip.ui.fragments.channels.EditChannelInfoFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment", "net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.NewChannelNameFragment", "net.evvotec.sip.ui.fragments.channels.NewChannelNameFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.NewChannelParticipantsFragment", "net.evvotec.sip.ui.fragments.channels.NewChannelParticipantsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.NewMessageFragment", "net.evvotec.sip.ui.fragments.channels.NewMessageFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.search.FoundChannelsFragment", "net.evvotec.sip.ui.fragments.channels.search.FoundChannelsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.search.FoundContactsChannelsFragment", "net.evvotec.sip.ui.fragments.channels.search.FoundContactsChannelsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.search.FoundTopChannelsFragment", "net.evvotec.sip.ui.fragments.channels.search.FoundTopChannelsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment", "net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.chats.ChatFragment", "net.evvotec.sip.ui.fragments.chats.ChatFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.chats.ChatSettingsFragment", "net.evvotec.sip.ui.fragments.chats.ChatSettingsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.chats.ReactionAuthorsFragment", "net.evvotec.sip.ui.fragments.chats.ReactionAuthorsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.chats.ReactionsAuthorsFragment", "net.evvotec.sip.ui.fragments.chats.ReactionsAuthorsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment", "net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.contactedit.ConferenceBridgeEditFragment", "net.evvotec.sip.ui.fragments.contactedit.ConferenceBridgeEditFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.contactedit.PersonalContactEditFragment", "net.evvotec.sip.ui.fragments.contactedit.PersonalContactEditFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment", "net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment", "net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.fwdvoicemail.ForwardVoicemailFragment", "net.evvotec.sip.ui.fragments.fwdvoicemail.ForwardVoicemailFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.main.CallHistoryContentFragment", "net.evvotec.sip.ui.fragments.main.CallHistoryContentFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.main.CallHistoryFragment", "net.evvotec.sip.ui.fragments.main.CallHistoryFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment", "net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment$$PresentersBinder");
		// A nested class is named with a single $ between outer and inner class, the binary name
		// Class.forName expects; writing it with a dot instead would fail to load, and the whole
		// entry would be silently skipped.
		putPresenterBinders("net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment$ChatsHistoryActionModeCallback", "net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment$ChatsHistoryActionModeCallback$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.main.DummyMeetingsFragment", "net.evvotec.sip.ui.fragments.main.DummyMeetingsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.main.MainFragment", "net.evvotec.sip.ui.fragments.main.MainFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.main.MeetingsFragment", "net.evvotec.sip.ui.fragments.main.MeetingsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.callsettings.CallBlockingsFragment", "net.evvotec.sip.ui.fragments.profile.callsettings.CallBlockingsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.callsettings.CallForwardingFragment", "net.evvotec.sip.ui.fragments.profile.callsettings.CallForwardingFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.callsettings.CallerIdFragment", "net.evvotec.sip.ui.fragments.profile.callsettings.CallerIdFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.callsettings.E911PortalFragment", "net.evvotec.sip.ui.fragments.profile.callsettings.E911PortalFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.callsettings.SwitchToCarrierSettingFragment", "net.evvotec.sip.ui.fragments.profile.callsettings.SwitchToCarrierSettingFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.fmfm.FmFmEditRuleFragment", "net.evvotec.sip.ui.fragments.profile.fmfm.FmFmEditRuleFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.fmfm.FmFmRingSettingsFragment", "net.evvotec.sip.ui.fragments.profile.fmfm.FmFmRingSettingsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.fmfm.FmFmRulesListFragment", "net.evvotec.sip.ui.fragments.profile.fmfm.FmFmRulesListFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.fmfm.FmFmSettingsFragment", "net.evvotec.sip.ui.fragments.profile.fmfm.FmFmSettingsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.meeting.MeetingSettingsFragment", "net.evvotec.sip.ui.fragments.profile.meeting.MeetingSettingsFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailAddressesFragment", "net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailAddressesFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment", "net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailPinSettingFragment", "net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailPinSettingFragment$$PresentersBinder");
		putPresenterBinders("net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment", "net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment$$PresentersBinder");
		// Last binder entry; views listed here with no binder that resolves end up with no key at
		// all rather than an empty list.
		putPresenterBinders("net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment", "net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment$$PresentersBinder");
	}

	// strategy class -> shared strategy instance
	public static final HashMap c = new HashMap<>();
	/**
	 * Unlike a and b, this block uses class literals and constructs the strategies directly, with
	 * no load step, so these five classes must be on the compile classpath and no entry can be
	 * skipped. Every caller of getStrategy receives the same object per class, so any state a
	 * strategy keeps is shared by all view states that use it.
	 */
	static
	{
		// Keys are exactly the five imported strategy classes; a strategy class not put here makes
		// getStrategy return null.
		c.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
		c.put(AddToEndStrategy.class, new AddToEndStrategy());
		c.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
		c.put(SingleStateStrategy.class, new SingleStateStrategy());
		c.put(SkipStrategy.class, new SkipStrategy());
	}

	/** The named class, or null when it is not in the build. */
	private static Class<?> load(String name) {
		// Catches only ClassNotFoundException; a LinkageError raised while loading, such as
		// NoClassDefFoundError for a class whose own dependency cannot be found, is an Error and
		// propagates, failing MoxyReflector's initialization.
		try {
			// Passing false loads the class without running its static initializers, so presenter
			// and view classes used as keys are not initialized here; provider and binder classes
			// are initialized later, when construct instantiates them. The loader is the one that
			// loaded MoxyReflector, not the caller's or the thread's context loader.
			return Class.forName(name, false, MoxyReflector.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			// Null is the only signal of absence; both put methods check for it before storing or
			// constructing anything.
			return null;
		}
	}

	/**
	 * Builds an instance through the no-argument constructor and turns every reflective failure
	 * into an unchecked RuntimeException, which inside a static block surfaces as
	 * ExceptionInInitializerError.
	 */
	private static Object construct(Class<?> type) {
		try {
			// getDeclaredConstructor finds a no-argument constructor of any visibility, but
			// newInstance still enforces access, so a private or otherwise inaccessible
			// constructor fails with IllegalAccessException; a class without a no-argument
			// constructor fails with NoSuchMethodException, and an abstract class fails with
			// InstantiationException.
			return type.getDeclaredConstructor().newInstance();
		} catch (InvocationTargetException e) {
			// Rethrows the constructor's own exception as the cause, not the
			// InvocationTargetException wrapper, so a stack trace points at the failing helper.
			// This catch must precede the next one, because InvocationTargetException is a
			// subclass of ReflectiveOperationException and a later catch for it would not compile.
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			// Covers the remaining reflective failures listed above, keeping the original
			// exception as the cause.
			throw new RuntimeException(e);
		}
	}

	/** a: presenter class -> a new instance of its $$ViewStateProvider. */
	private static void putViewStateProvider(String presenter, String provider) {
		// Both names are resolved before either is checked, so a load error in one surfaces even
		// when the other is absent.
		Class<?> key = load(presenter);
		Class<?> value = load(provider);
		// The provider is constructed only when both classes resolve, so no provider instance
		// exists for a presenter that cannot be found, and a presenter whose provider cannot be
		// found gets no key.
		if (key != null && value != null) {
			// One provider instance per presenter class, held for the life of the class loader;
			// getViewState asks it for a view state on every call.
			a.put(key, construct(value));
		}
	}

	/** b: view class -> a fixed-size list of new instances of the given binders that are in the build. */
	private static void putPresenterBinders(String view, String... binders) {
		// The view is resolved first, and an absent view returns before any binder is loaded or
		// constructed, even when its binder classes do resolve.
		Class<?> key = load(view);
		if (key == null) {
			return;
		}
		// Capacity equals the number of names given, an upper bound on how many binders can be
		// added.
		List<Object> list = new ArrayList<>(binders.length);
		// Binders are visited in argument order and kept in that order, so a subclass's own binder
		// stays ahead of its parent's. For MainActivity with both binders resolved the list is
		// [MainActivity binder, BaseActivity binder]; if only BaseActivity's binder resolves it is
		// [BaseActivity binder].
		for (String binder : binders) {
			Class<?> type = load(binder);
			if (type != null) {
				// Each binder name on each line yields a new instance; instances are never shared
				// between keys.
				list.add(construct(type));
			}
		}
		// When no binder resolves, no key is stored, so getPresenterBinders returns null for that
		// view, never an empty list.
		if (!list.isEmpty()) {
			// Arrays.asList over the copied array gives a list whose set works but whose add and
			// remove throw UnsupportedOperationException, so callers cannot grow or shrink the
			// stored binders.
			b.put(key, Arrays.asList(list.toArray()));
		}
	}

	/**
	 * Moxy's entry points (MvpPresenter.Binder, MvpProcessor, ViewCommands): a fresh view state for
	 * a presenter class (null for a presenter without a provider), the binders of a view class, and
	 * the shared instance of a strategy class.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		// ViewStateProvider has no import, so it resolves from this package. The cast runs on each
		// lookup: a named provider class that does not extend ViewStateProvider is stored without
		// complaint at initialization and fails here with ClassCastException. A null
		// presenterClass is a legal HashMap key, finds nothing, and returns null.
		ViewStateProvider provider = (ViewStateProvider) a.get(presenterClass);
		// The provider is called again on every request, so the result depends on what that
		// provider returns per call; only the provider object itself is shared.
		return provider == null ? null : provider.getViewState();
	}

	/**
	 * Returns the stored list itself, so every caller for the same view class gets the same list
	 * and the same binder instances. The cast is unchecked because b is a raw map; it holds only
	 * because putPresenterBinders is the sole writer and always stores a List. An unlisted view
	 * class, or one whose binders all failed to resolve, yields null.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return (List<Object>) b.get(delegated);
	}

	/**
	 * Returns null for any class other than the five registered in the last static block,
	 * including subclasses of those strategies, because the key must be the exact Class.
	 */
	public static Object getStrategy(Class<?> strategyClass) {
		return c.get(strategyClass);
	}
}
