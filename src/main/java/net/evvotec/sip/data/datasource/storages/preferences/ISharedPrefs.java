/*
 * Declares the app's persisted settings as one contract. It covers SIP credentials and domain,
 * push token and registration, login and session data, per-chat names, drafts and mute marks,
 * presence, voicemail and call counters, caller id, onboarding and emergency marks, and discovery
 * and ETag lookups. Reads are getters or is-checks. Writes are setters, clear calls, or
 * no-argument set calls that mark something as done. The methods named saveClientInstanceId and
 * removePresence are the ones ClientInstanceSaveSupplier and PresenceCallAction call on their
 * storages' prefs.
 */
package net.evvotec.sip.data.datasource.storages.preferences;

import net.evvotec.sip.domain.model.settings.callerid.CallerId;
import net.evvotec.sip.domain.model.sip.SipTransportType;

/**
 * Combines every narrower prefs interface, so one implementation can be injected wherever a single
 * slice is needed, such as ISilentModePrefs for SilentModeStorage or ISipSettingsPrefs for
 * ConfigurationStorage.
 */
public interface ISharedPrefs extends
        IHuntGroupsPrefs,
        DialogsPrefs,
        ITokenPrefs,
        ISilentModePrefs,
        IProcessedCountryCodePrefs,
        ILoginPrefs,
        ICallingNetworkPrefs,
        IFeatureTogglesPrefs,
        IThemePrefs,
        INotificationChannelsPrefs,
        IChatHistoryTimestampsPrefs,
        IRecentRequestToggles,
        ICallHistoryPrefs,
        ISipSettingsPrefs,
        IAboutPrefs,
        IRingtonePrefs,
        IAppRatingPrefs,
        ICallQualityFeedbackPrefs,
        SmartRepliesPrefs {
    /**
     * One of three separate SIP setters, with setSipPassword and setSipDomain. setSipAccount sets
     * login and domain in a single call.
     */
    void setSipUsername(String username);

    void clearSipCredentials();

    void clearAccountData();

    /**
     * The parameter is a boxed Boolean, so null can be passed. getPushRegistered also returns
     * Boolean, so a caller that unboxes a null result gets a NullPointerException.
     */
    void setPushRegistered(Boolean registered);

    void setSipPassword(String password);

    void clearSession();

    void setSipDomain(String domain);

    void setAppVersionCode(int versionCode);

    void setLastLoginTime(long time);

    void clearPushToken();

    String getSipUsername();

    void clearUserProfile();

    /**
     * Checked by chat id. setChatMuted takes the same id with the new state.
     */
    boolean isChatMuted(String chatId);

    /**
     * Stored per number. getContactName reads it back with that same number.
     */
    void saveContactName(String number, String name);

    String getSipPassword();

    void setPushToken(String token);

    void setUserEmail(String email);

    boolean isFirstLaunch();

    void markFirstLaunchDone();

    void saveDraftMessage(String chatId, String text);

    void clearDraftMessages();

    String getSipDomain();

    String getPushToken();

    String getContactName(String number);

    void clearContactNames();

    SipTransportType getSipTransportType();

    void setLoggedIn(boolean loggedIn);

    void setExtension(String extension);

    void setVoicemailEnabled(boolean enabled);

    void setCallRecordingEnabled(boolean enabled);

    boolean isLoggedIn();

    long getLastLoginTime();

    int getAppVersionCode();

    String getUserEmail();

    String getExtension();

    void setCompanyName(String name);

    int getUnreadVoicemailCount();

    /**
     * PresenceCallAction calls this with the id it captured. clearPresence, by contrast, takes no
     * id.
     */
    void removePresence(long id);

    CallerId getCallerId();

    int getMissedCallsCount();

    String getLastNavigationItemTag();

    void setLastNavigationItemTag(String tag);

    void setDisplayName(String name);

    void saveChatName(String chatId, String name);

    int getLaunchCount();

    boolean isVoicemailEnabled();

    void setUnreadVoicemailCount(int count);

    boolean isCallRecordingEnabled();

    String getCompanyName();

    boolean isWifiOnlyEnabled();

    void setWifiOnlyEnabled(boolean enabled);

    void setLastSyncTime(long time);

    void clearAll();

    void clearCallerId();

    boolean isOnboardingShown();

    boolean isEchoCancellationEnabled();

    void setEchoCancellationEnabled(boolean enabled);

    void setChatMuted(String chatId, boolean muted);

    String getDisplayName();

    void setOnboardingShown(boolean shown);

    String getDeviceId();

    boolean isProximitySensorEnabled();

    boolean isSpeakerDefault();

    void setDeviceId(String deviceId);

    void setProximitySensorEnabled(boolean enabled);

    String getLanguage();

    boolean isBatteryOptimizationAsked();

    void setMissedCallsCount(int count);

    String getLastDialedNumber();

    String getVoicemailNumber();

    void setSpeakerDefault(boolean enabled);

    void clearLastDialedNumber();

    long getLastSyncTime();

    void setBatteryOptimizationAsked(boolean asked);

    /**
     * Success comes back as a boolean. ClientInstanceSaveSupplier turns false into an IOException
     * error and true into an immediate completion. getClientInstanceId reads the value back as a
     * long.
     */
    boolean saveClientInstanceId(long id);

    boolean isNumberBlocked(String number);

    void setLanguage(String language);

    String getChatName(String chatId);

    void clearChatNames();

    void incrementLaunchCount();

    void setCallerId(CallerId callerId);

    long getClientInstanceId();

    Boolean getPushRegistered();

    void setLastDialedNumber(String number);

    boolean isDndEnabled();

    void setLaunchCount(int count);

    boolean isVideoEnabled();

    String getAvatarUrl();

    void setSelectedTab(int tab);

    int getSelectedTab();

    long getLastPresenceTime();

    void clearPresence();

    void clearVoicemailNumber();

    boolean isAutoAnswerEnabled();

    void resetOnboarding();

    void setVoicemailNumber(String number);

    void setLastPresenceTime(long time);

    String getDraftMessage(String chatId);

    void setAvatarUrl(String url);

    void setRingtoneVolume(int volume);

    String getAccountId();

    void setAutoAnswerEnabled(boolean enabled);

    int getRingtoneVolume();

    void clearAccountId();

    boolean hasSipCredentials();

    boolean isDndScheduled();

    boolean isLocationAllowed();

    void setAccountId(String accountId);

    /**
     * The current user's JID, kept across restarts; null when none is saved.
     */
    String getCurrentUserJid();

    void setCurrentUserJid(String jid);

    void blockNumber(String number);

    String getCompanyId();

    void savePresenceStatus(String userId, String status);

    int getCallsCount();

    boolean isAgreementAccepted();

    /**
     * It takes no value: calling it marks the agreement accepted, and clearAgreementAccepted
     * unsets it.
     */
    void setAgreementAccepted();

    void clearAgreementAccepted();

    /**
     * Another no-argument mark. clearEmergencyServiceProvided unsets this one alone, while
     * clearEmergencyState is a separate call.
     */
    void setEmergencyServiceProvided();

    boolean isEmergencyServiceProvided();

    void clearEmergencyServiceProvided();

    void clearEmergencyState();

    void setEmergencyDialogShown();

    boolean isEmergencyDialogShown();

    /**
     * Keyed by the suggestion string, so each suggestion carries its own mark, checked by
     * isSuggestionShown with the same string.
     */
    void setSuggestionShown(String suggestion);

    boolean isSuggestionShown(String suggestion);

    /**
     * Keyed by the permission string, paired with setPermissionRequested for the same key.
     */
    boolean isPermissionRequested(String permission);

    void setPermissionRequested(String permission);

    /**
     * Kept apart from the long client instance id, with its own setter.
     */
    String getClientInstanceHash();

    void setClientInstanceHash(String hash);

    String getSwitchToCarrierPhoneNumber();

    int getLastShownReleaseNotesVersion();

    void setLastShownReleaseNotesVersion(int versionCode);

    int getVoicemailUnreadCount();

    void setVoicemailUnreadCount(int count);

    String getGcmDeviceId();

    void setGcmDeviceId(String gcmDeviceId);

    boolean isGcmDeviceIdRegistered();

    void setGcmDeviceIdRegistered(boolean registered);

    /**
     * Members SharedPrefs implements that GlobalStorage reaches through this interface.
     */
    String getUserCountryCode();
    /**
     * One ETag string per key. setRequestEtag replaces the entry stored under that key.
     */
    String getRequestEtag(String key);
    void setRequestEtag(String key, String etag);
    String getCurrentUserName();
    boolean isChatNotificationsEnabled();
    void setChatNotificationsEnabled(boolean enabled);
    boolean isChatGroupNotificationsEnabled();
    void setChatGroupNotificationsEnabled(boolean enabled);
    boolean isUploadServiceEnabled();
    void setUploadServiceEnabled(boolean enabled);
    void clearAboutInfo();
    void setSwitchToCarrierPhoneNumber(String phoneNumber);
    boolean isNativeCallsEnabled();
    void setNativeCallsEnabled(boolean enabled);
    int getVoicemailUsedPercent();
    void setVoicemailUsedPercent(int percent);
    String getCallHistoryTabState();
    void setCallHistoryTabState(String state);
    void setSipAccount(String login, String domain);
    int getLastSyncAppVersion();
    /**
     * It takes no argument, so the implementation decides which version it records.
     * getLastSyncAppVersion returns it as an int.
     */
    void setLastSyncAppVersion();
    /**
     * DiscoInfo and DiscoItem are two separate lookups keyed by strings, each with its own put and
     * get.
     */
    String getDiscoInfo(String key);
    void putDiscoInfo(String key, String value);
    String getDiscoItem(String key);
    void putDiscoItem(String key, String value);
    void clearGcmDeviceId();
    void setVibrationEnabled(boolean enabled);
    boolean isVibrationEnabled();
    boolean isSmsEnabled();
    void setSmsEnabled(boolean enabled);
    void setUserCountryCode(String countryCode);
    void setExtensionLength(int length);
    int getExtensionLength();
    String getLastUserMood();
    void setLastUserMood(String mood);
    /**
     * Status is an int, while getLastUserMood holds the mood as a string.
     */
    int getLastUserPresenceStatus();
    void setLastUserPresenceStatus(int status);
    long getPresenceOfflineModeStartTime();
    void setPresenceOfflineModeStartTime(long time);
    boolean isXmppQuickstartEnabled();
    String getConferencesServiceDomain();
    void setConferencesServiceDomain(String domain);
    String getSmsServiceDomain();
    void setSmsServiceDomain(String domain);
    boolean isMobileContactsSourceMarked();
    void setMobileContactsSourceMarked(boolean marked);
    boolean isMobileContactsSynced();
    boolean isMobileSyncAnnounced();
    /**
     * Another no-argument mark, checked through isMobileSyncAnnounced.
     */
    void setMobileSyncAnnounced();
    /**
     * Held as a long, unlike the boolean checks beside it.
     */
    long getMobileContactsSyncStatus();
    void setMobileContactsSyncStatus(long status);
    boolean isEnteredByOrgAdmin();
    boolean isPushNotificationsEnabled();
    void setPushNotificationsEnabled(boolean enabled);
    /**
     * A long, read and written with setCallRatingTimestamp.
     */
    long getCallRatingTimestamp();
    void setCallRatingTimestamp(long timestamp);
}
