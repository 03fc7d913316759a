/*
 * Contract for app-wide settings and account state: paired getters and setters for SIP, push,
 * chat, voicemail, sync and navigation values, clear operations of different reach, and two
 * Completable file operations. GlobalStorage implements it, and CallingNetworkStorage_Factory
 * passes an instance to CallingNetworkStorage. In GlobalStorage some differently named methods
 * share one stored value, so a write through one is visible through the other.
 */
package net.evvotec.sip.data.datasource.storages;

import io.reactivex.rxjava3.core.Completable;

import net.evvotec.sip.domain.model.sip.SipTransportType;

public interface IGlobalStorage {
    /**
     * In GlobalStorage the clears go to different places: clearAccount, clearAll, resetSettings
     * and clearCredentials go to prefs, while clearSipAccountData and clearMessagingAccountData go
     * to IConfigurationStorage.
     */
    void clearAccount();

    void clearAll();

    void clearSipAccountData();

    void clearCredentials();

    void clearAboutInfo();

    void clearGcmDeviceId();

    void clearSipSettings();

    void clearPushToken();

    int getVoicemailUsedPercent();

    /**
     * Paired with setPendingScreenTag; in GlobalStorage both go to IGlobalCache rather than prefs.
     */
    String takePendingScreenTag();

    String getCountryCode();

    String getDeviceId();

    String getGcmDeviceId();

    String getDisplayName();

    String getDiscoItem(String key);

    /**
     * In GlobalStorage this returns the voicemail unread count, which setPriority also writes.
     */
    int getIntSetting();

    long getLastSyncTime();

    String getCallHistoryTabState();

    String getLastNavigationItemTag();

    void saveStartScreen(String screen);

    String getSwitchToCarrierPhoneNumber();

    int getLastSyncAppVersion();

    String getRequestEtag(String key);

    int getVoicemailUnreadCount();

    int getLastShownReleaseNotesVersion();

    String getSipDomain();

    /**
     * In GlobalStorage this equals getSwitchToCarrierPhoneNumber.
     */
    String getStoredId();

    String getDiscoInfo(String key);

    String getPushToken();

    SipTransportType getTransportType();

    String getUserName();

    /** The signed-in user's JID, or "" while none is saved (as ICurrentUserRepoDelegate.getUserJid). */
    String getCurrentUserJid();

    boolean isSmsEnabled();

    boolean isAutoAnswer();

    boolean isCallServiceForeground();

    boolean isFeatureOverrideEnabled();

    boolean isUploadServiceEnabled();

    boolean isNativeCallsEnabled();

    boolean isChatNotificationsEnabled();

    boolean isGcmDeviceIdRegistered();

    /**
     * In GlobalStorage this reads the same stored flag as isCallingNetworkEnabled.
     */
    boolean isRegistered();

    boolean isVibrationEnabled();

    boolean isChatGroupNotificationsEnabled();

    /**
     * In GlobalStorage both Completable methods create a file through IFilesUtil: features.json
     * here, licenses.json for loadLicenses.
     */
    Completable createFeaturesFile();

    Completable loadLicenses();

    void savePresenceStatus(String userId, String status);

    void setRequestEtag(String key, String value);

    void putDiscoInfo(String key, String value);

    void putDiscoItem(String key, String value);

    void clearMessagingAccountData();

    void setPendingScreenTag(String tag);

    void resetContactsSyncStatus();

    void resetSettings();

    /**
     * GlobalStorage stores storedId and registrationStatus as the SIP account, then stores
     * registered as the push-registered flag.
     */
    void saveCredentials(String storedId, String registrationStatus, boolean registered);

    void setSwitchToCarrierPhoneNumber(String phoneNumber);

    void setVibrationEnabled(boolean value);

    void setSilentModeOverride(boolean value);

    void setCallServiceForeground(boolean callServiceForeground);

    void setVoicemailUnreadCount(int value);

    void setLastPresenceTime(long time);

    void setUploadServiceEnabled(boolean value);

    void setVoicemailUsedPercent(int value);

    void setTlsEnabled(boolean value);

    void setCallingNetworkEnabled(boolean value);

    /**
     * Reads back the flag written by setCallingNetworkEnabled.
     */
    boolean isCallingNetworkEnabled();

    void setPriority(int priority);

    void setSipDomain(String domain);

    void setLastDialedNumber(String number);

    void setLastShownReleaseNotesVersion(int versionCode);

    void setCallHistoryTabState(String state);

    void setGcmDeviceId(String gcmDeviceId);

    void setChatGroupNotificationsEnabled(boolean value);

    void setNativeCallsEnabled(boolean value);

    void setLastSyncTime(long value);

    void setGcmDeviceIdRegistered(boolean value);

    void setDeviceId(String deviceId);

    void setChatNotificationsEnabled(boolean value);

    boolean isEnteredByOrgAdmin();

    boolean isPushNotificationsEnabled();

    void setPushNotificationsEnabled(boolean enabled);

    long getCallRatingTimestamp();

    void setCallRatingTimestamp(long timestamp);

    /**
     * GlobalStorage records the last sync app version here, and getLastSyncAppVersion reads it
     * back.
     */
    void onContactsSyncFinished();
}
