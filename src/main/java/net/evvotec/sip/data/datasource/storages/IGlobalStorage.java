package net.evvotec.sip.data.datasource.storages;

import io.reactivex.rxjava3.core.Completable;

import net.evvotec.sip.domain.model.sip.SipTransportType;

/**
 * App-wide storage facade over prefs, cache, configuration storage and file utilities.
 * GlobalStorage implements it with one delegate call per method. Several setters have a matching
 * getter that reads the same delegate value back.
 */
public interface IGlobalStorage {
    void clearAccount();

    void clearAll();

    void clearConfiguration();

    void clearCredentials();

    void clearDomain();

    void clearPreferences();

    void clearSession();

    void clearTempData();

    int getAttemptCount();

    String getCachedValue();

    String getCountryCode();

    String getDeviceId();

    String getDeviceToken();

    String getDisplayName();

    String getDomainValue(String key);

    int getIntSetting();

    long getLastSyncTime();

    String getLastValue();

    String getLastNavigationItemTag();

    void saveStartScreen(String screen);

    String getSwitchToCarrierPhoneNumber();

    int getMode();

    String getPreferenceValue(String key);

    int getPort();

    int getRetryCount();

    String getSipDomain();

    String getStoredId();

    String getStringValue(String key);

    String getTokenValue();

    SipTransportType getTransportType();

    String getUserName();

    /** The signed-in user's JID, or "" while none is saved (as ICurrentUserRepoDelegate.getUserJid). */
    String getCurrentUserJid();

    boolean hasFlagSet();

    boolean isAutoAnswer();

    boolean isCacheEmpty();

    boolean isDebug();

    boolean isEnabled();

    boolean isLoggedIn();

    boolean isNotificationShown();

    boolean isOptionEnabled();

    boolean isRegistered();

    boolean isSecureEnabled();

    boolean isVideoEnabled();

    /**
     * Returns a Completable that callers must subscribe to, rather than a plain result.
     */
    Completable loadFeatures();

    Completable loadLicenses();

    void putAnotherPair(String firstKey, String secondKey);

    void putPreference(String key, String value);

    void putSecondaryValue(String key, String value);

    void putStringPair(String firstKey, String secondKey);

    void refreshConfiguration();

    void removeFromCache(String key);

    void resetContactsSyncStatus();

    void resetSettings();

    /**
     * Two values are stored by separate writes, so they are not applied as one unit.
     */
    void saveCredentials(String storedId, String registrationStatus, boolean registered);

    void setAccountId(String accountId);

    void setAutoStart(boolean value);

    void setBooleanFlag(boolean value);

    void setCacheEnabled(boolean cacheEnabled);

    void setCounterValue(int value);

    void setExpiration(long timeInSeconds);

    void setFlagValue(boolean value);

    void setIntSetting(int value);

    void setLoggingEnabled(boolean value);

    void setNotificationsEnabled(boolean value);

    /**
     * Reads back the flag written by setNotificationsEnabled.
     */
    boolean getFullHistoryState();

    void setPriority(int priority);

    void setRegion(String region);

    void setLastDialedNumber(String number);

    void setRetryLimit(int value);

    void setRingtone(String value);

    void setServerAddress(String serverAddress);

    void setSomeFlag(boolean value);

    void setSoundEnabled(boolean value);

    void setTimestamp(long value);

    void setTransportFlag(boolean value);

    void setUserId(String value);

    void setVisibleFlag(boolean value);

    boolean isEnteredByOrgAdmin();

    boolean isPushNotificationsEnabled();

    void setPushNotificationsEnabled(boolean enabled);

    long getCallRatingTimestamp();

    void setCallRatingTimestamp(long timestamp);

    void onContactsSyncFinished();
}
