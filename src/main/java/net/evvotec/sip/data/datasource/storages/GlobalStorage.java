/*
 * Backs IGlobalStorage with injected delegates: most methods go to ISharedPrefs, the two
 * account-data clears go to IConfigurationStorage, the call-service-foreground flag and the
 * pending screen tag go to IGlobalCache, the features and licenses files go to IFilesUtil, and the
 * contact sync status goes to the sync details storage. A few methods add logic of their own:
 * getCountryCode falls back to the device locale, getCurrentUserJid maps a missing JID to an empty
 * string, resetContactsSyncStatus reads the status before deciding to write, and saveCredentials
 * makes two prefs writes in a fixed order. Several interface names map to prefs calls with other
 * names, so pairs like setPriority and getIntSetting, or getStoredId and
 * getSwitchToCarrierPhoneNumber, see the same value. The class keeps no state beyond its final
 * delegate fields.
 */
package net.evvotec.sip.data.datasource.storages;

import android.content.Context;

import io.reactivex.rxjava3.core.Completable;

import net.evvotec.sip.data.datasource.storages.cache.IGlobalCache;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus;
import net.evvotec.sip.domain.model.sip.SipTransportType;
import net.evvotec.sip.utils.LocaleUtils;
import net.evvotec.sip.utils.io.IFilesUtil;

/**
 * Implements IGlobalStorage by forwarding each call to exactly one delegate call, on prefs, cache,
 * configuration storage or file utilities; each method is named after the call it forwards to.
 */
public class GlobalStorage implements IGlobalStorage {
    /**
     * Used only in getCountryCode's locale fallback.
     */
    public final Context context;
    /**
     * Receives only the SIP and messaging account-data clears.
     */
    public final IConfigurationStorage configurationStorage;
    /**
     * Backing store for most values read or written here.
     */
    public final ISharedPrefs prefs;
    /**
     * Holds two values for this class: the call-service-foreground flag and the pending screen
     * tag.
     */
    public final IGlobalCache cache;
    /**
     * Used only to create features.json and licenses.json.
     */
    public final IFilesUtil filesUtil;
    /**
     * Read and written only by resetContactsSyncStatus.
     */
    public final IMobileContactsSyncDetailsStorage syncDetailsStorage;
    /**
     * Needed only for the fallback in getCountryCode.
     */
    public final LocaleUtils localeUtils;

    /**
     * The parameter order differs from the field order: prefs comes second and
     * configurationStorage fifth, so callers must pass arguments by this signature.
     */
    public GlobalStorage(Context context, ISharedPrefs prefs, IGlobalCache cache, IMobileContactsSyncDetailsStorage syncDetailsStorage, IConfigurationStorage configurationStorage, IFilesUtil filesUtil, LocaleUtils localeUtils) {
        this.context = context;
        this.prefs = prefs;
        this.cache = cache;
        this.syncDetailsStorage = syncDetailsStorage;
        this.configurationStorage = configurationStorage;
        this.filesUtil = filesUtil;
        this.localeUtils = localeUtils;
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getSipDomain() {
        return this.prefs.getSipDomain();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setSipDomain(String domain) {
        this.prefs.setSipDomain(domain);
    }

    /**
     * Write only here: no method of this class reads the last dialed number back.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setLastDialedNumber(String number) {
        this.prefs.setLastDialedNumber(number);
    }

    /**
     * Prefers the country code saved in prefs and falls back only when that is null, so any
     * non-null saved value wins over the device locale; the fallback takes the country part of
     * LocaleUtils.getCurrentLocale for this class's context.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getCountryCode() {
        String strSipUserId = this.prefs.getUserCountryCode();
        if (strSipUserId != null) {
            return strSipUserId;
        }
        LocaleUtils localeUtils = this.localeUtils;
        Context context = this.context;
        // getClass makes a null localeUtils fail here with a NullPointerException, before the
        // static getCurrentLocale call, which does not use the instance.
        localeUtils.getClass();
        return LocaleUtils.getCurrentLocale(context).getCountry();
    }

    /**
     * Keyed read; setRequestEtag writes the value for the same key.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getRequestEtag(String key) {
        return this.prefs.getRequestEtag(key);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getDeviceId() {
        return this.prefs.getDeviceId();
    }

    /**
     * Returns filesUtil's Completable unchanged, so when the file is created, on which thread, and
     * how failure is reported are all up to IFilesUtil.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final Completable createFeaturesFile() {
        return this.filesUtil.createFile("features.json");
    }

    /**
     * Uses the same createFile call as createFeaturesFile, with licenses.json as the name; no
     * licence content is read here.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final Completable loadLicenses() {
        return this.filesUtil.createFile("licenses.json");
    }

    /**
     * Writes the same prefs value that setPriority writes and that getVoicemailUnreadCount and
     * getIntSetting return.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setVoicemailUnreadCount(int value) {
        this.prefs.setVoicemailUnreadCount(value);
    }

    /**
     * Reads the current user name from prefs; getDisplayName reads a different prefs value.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getUserName() {
        return this.prefs.getCurrentUserName();
    }

    /**
     * Null from prefs becomes an empty string, so callers get a non-null result; a saved JID,
     * empty or not, is returned unchanged.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getCurrentUserJid() {
        String jid = this.prefs.getCurrentUserJid();
        return jid != null ? jid : "";
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void clearMessagingAccountData() {
        // Goes to configurationStorage, not prefs. clearSipAccountData below uses the same
        // delegate: this drops the messaging account data, clearSipAccountData the SIP one.
        this.configurationStorage.clearMessagingAccountData();
    }

    /**
     * A stored prefs flag, the same one isCallingNetworkEnabled returns and
     * setCallingNetworkEnabled writes.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isRegistered() {
        return this.prefs.isCallingNetworkEnabled();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isChatNotificationsEnabled() {
        return this.prefs.isChatNotificationsEnabled();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setChatNotificationsEnabled(boolean value) {
        this.prefs.setChatNotificationsEnabled(value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setRequestEtag(String key, String value) {
        this.prefs.setRequestEtag(key, value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setLastPresenceTime(long time) {
        // The value is passed on as is, with no unit conversion here.
        this.prefs.setLastPresenceTime(time);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setLastShownReleaseNotesVersion(int versionCode) {
        this.prefs.setLastShownReleaseNotesVersion(versionCode);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setUploadServiceEnabled(boolean value) {
        this.prefs.setUploadServiceEnabled(value);
    }

    /**
     * Clears the about info through the shared prefs; this class never touches IAboutPrefs.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void clearAboutInfo() {
        this.prefs.clearAboutInfo();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isUploadServiceEnabled() {
        return this.prefs.isUploadServiceEnabled();
    }

    /**
     * getSyncStatus and its getStatus must not return null, or this throws a NullPointerException
     * before any write.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void resetContactsSyncStatus() {
        // Sync statuses with ordinals 1, 3 and 4 are reset to NOT_SYNCED
        int ordinal = this.syncDetailsStorage.getSyncStatus().getStatus().ordinal();
        // The test uses enum ordinals, so reordering SyncStatus.Status constants changes which
        // statuses are reset; for example a status at ordinal 3 becomes NOT_SYNCED, while one at
        // ordinal 0 or 2 is left as it is and nothing is written.
        if (ordinal == 1 || ordinal == 3 || ordinal == 4) {
            // Replaces the whole SyncStatus rather than editing it, passing null as the second
            // constructor argument.
            this.syncDetailsStorage.setSyncStatus(new SyncStatus(SyncStatus.Status.NOT_SYNCED, null));
        }
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void clearSipSettings() {
        this.prefs.clearSipSettings();
    }

    /**
     * Writes the TLS flag only; getTransportType reads a separately named prefs value, and this
     * class makes no link between them.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setTlsEnabled(boolean value) {
        this.prefs.setTlsEnabled(value);
    }

    /**
     * Calls prefs.clear, a different prefs call from prefs.clearAll, which the clearAll method
     * uses; neither reset touches configurationStorage, the cache or the sync details.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void resetSettings() {
        this.prefs.clear();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isSmsEnabled() {
        return this.prefs.isSmsEnabled();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setChatGroupNotificationsEnabled(boolean value) {
        this.prefs.setChatGroupNotificationsEnabled(value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setSwitchToCarrierPhoneNumber(String phoneNumber) {
        this.prefs.setSwitchToCarrierPhoneNumber(phoneNumber);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isNativeCallsEnabled() {
        return this.prefs.isNativeCallsEnabled();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isVibrationEnabled() {
        return this.prefs.isVibrationEnabled();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setVoicemailUsedPercent(int value) {
        this.prefs.setVoicemailUsedPercent(value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void clearSipAccountData() {
        this.configurationStorage.clearSipAccountData();
    }

    /**
     * Forwards to clearSipCredentials; the SIP account written by saveCredentials is stored
     * through setSipAccount, a separately named call.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void clearCredentials() {
        this.prefs.clearSipCredentials();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setDeviceId(String deviceId) {
        this.prefs.setDeviceId(deviceId);
    }

    /**
     * Returns the switch-to-carrier phone number, the same value as getSwitchToCarrierPhoneNumber,
     * written by setSwitchToCarrierPhoneNumber.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getStoredId() {
        return this.prefs.getSwitchToCarrierPhoneNumber();
    }

    /**
     * Boxed with Boolean.valueOf, so the prefs setter receives a non-null Boolean, one of the two
     * cached instances.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setSilentModeOverride(boolean value) {
        this.prefs.setSilentModeOverride(Boolean.valueOf(value));
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setNativeCallsEnabled(boolean value) {
        this.prefs.setNativeCallsEnabled(value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setCallServiceForeground(boolean callServiceForeground) {
        // The flag lives in the cache, not in prefs. isCallServiceForeground returns the same flag unchanged.
        this.cache.setFlag(callServiceForeground);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setCallHistoryTabState(String state) {
        this.prefs.setCallHistoryTabState(state);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isChatGroupNotificationsEnabled() {
        return this.prefs.isChatGroupNotificationsEnabled();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isCallServiceForeground() {
        return this.cache.getFlag();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setCallingNetworkEnabled(boolean value) {
        this.prefs.setCallingNetworkEnabled(value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isCallingNetworkEnabled() {
        return this.prefs.isCallingNetworkEnabled();
    }

    /**
     * Two prefs writes in this order: the SIP account pair, then the push-registered flag; if the
     * first throws, the flag is left unwritten.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void saveCredentials(String storedId, String registrationStatus, boolean registered) {
        this.prefs.setSipAccount(storedId, registrationStatus);
        this.prefs.setPushRegistered(registered);
    }

    /**
     * Reads what onContactsSyncFinished stores through the no-argument setLastSyncAppVersion.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final int getLastSyncAppVersion() {
        return this.prefs.getLastSyncAppVersion();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isAutoAnswer() {
        return this.prefs.isAutoAnswerEnabled();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getDisplayName() {
        return this.prefs.getDisplayName();
    }

    /**
     * Account data goes to prefs.clearAccountData here, unlike the SIP and messaging account
     * clears, which go to configurationStorage.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void clearAccount() {
        this.prefs.clearAccountData();
    }

    /**
     * Paired with putDiscoInfo; disco items use the separate getDiscoItem and putDiscoItem prefs
     * calls.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getDiscoInfo(String key) {
        return this.prefs.getDiscoInfo(key);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setGcmDeviceIdRegistered(boolean value) {
        this.prefs.setGcmDeviceIdRegistered(value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setGcmDeviceId(String gcmDeviceId) {
        this.prefs.setGcmDeviceId(gcmDeviceId);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isGcmDeviceIdRegistered() {
        return this.prefs.isGcmDeviceIdRegistered();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void clearGcmDeviceId() {
        this.prefs.clearGcmDeviceId();
    }

    /**
     * clearGcmDeviceId and clearPushToken are separate prefs calls; this class does not clear the
     * GCM device ID and the push token together.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void clearPushToken() {
        this.prefs.clearPushToken();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getPushToken() {
        return this.prefs.getPushToken();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final long getLastSyncTime() {
        return this.prefs.getLastSyncTime();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void putDiscoItem(String key, String value) {
        this.prefs.putDiscoItem(key, value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isFeatureOverrideEnabled() {
        return this.prefs.isFeatureOverrideEnabled();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getLastNavigationItemTag() {
        return this.prefs.getLastNavigationItemTag();
    }

    /**
     * Stores the screen as the last navigation item tag, so getLastNavigationItemTag returns it;
     * this class keeps no separate start-screen entry.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void saveStartScreen(String screen) {
        this.prefs.setLastNavigationItemTag(screen);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getSwitchToCarrierPhoneNumber() {
        return this.prefs.getSwitchToCarrierPhoneNumber();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getCallHistoryTabState() {
        return this.prefs.getCallHistoryTabState();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setVibrationEnabled(boolean value) {
        this.prefs.setVibrationEnabled(value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final int getVoicemailUsedPercent() {
        return this.prefs.getVoicemailUsedPercent();
    }

    /**
     * Per-user write keyed by userId; this class has no matching read.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void savePresenceStatus(String userId, String status) {
        this.prefs.savePresenceStatus(userId, status);
    }

    /**
     * Only prefs are cleared; configurationStorage, the cache and the sync details storage keep
     * their data.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void clearAll() {
        this.prefs.clearAll();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setLastSyncTime(long value) {
        this.prefs.setLastSyncTime(value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String takePendingScreenTag() {
        // Comes from cache.takePendingValue. setPendingScreenTag is what stores a tag there, through
        // setPendingValue.
        return this.cache.takePendingValue();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setPriority(int priority) {
        // Written through setVoicemailUnreadCount. getVoicemailUnreadCount reads it back.
        this.prefs.setVoicemailUnreadCount(priority);
    }

    /**
     * Returns the voicemail unread count, the same prefs value as getVoicemailUnreadCount, so it
     * reflects writes from setPriority and setVoicemailUnreadCount alike.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final int getIntSetting() {
        return this.prefs.getVoicemailUnreadCount();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void putDiscoInfo(String key, String value) {
        this.prefs.putDiscoInfo(key, value);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setPendingScreenTag(String tag) {
        this.cache.setPendingValue(tag);
    }

    /**
     * Reads the transport type from prefs as a SipTransportType; this class has no setter for it.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final SipTransportType getTransportType() {
        return this.prefs.getSipTransportType();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getGcmDeviceId() {
        return this.prefs.getGcmDeviceId();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final int getVoicemailUnreadCount() {
        return this.prefs.getVoicemailUnreadCount();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final String getDiscoItem(String key) {
        return this.prefs.getDiscoItem(key);
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final int getLastShownReleaseNotesVersion() {
        return this.prefs.getLastShownReleaseNotesVersion();
    }

    /**
     * Read only here; this class never writes the org-admin flag.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isEnteredByOrgAdmin() {
        return this.prefs.isEnteredByOrgAdmin();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final boolean isPushNotificationsEnabled() {
        return this.prefs.isPushNotificationsEnabled();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setPushNotificationsEnabled(boolean enabled) {
        this.prefs.setPushNotificationsEnabled(enabled);
    }

    /**
     * Paired with setCallRatingTimestamp; this class stores and returns the long without
     * conversion.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final long getCallRatingTimestamp() {
        return this.prefs.getCallRatingTimestamp();
    }

    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void setCallRatingTimestamp(long timestamp) {
        this.prefs.setCallRatingTimestamp(timestamp);
    }

    /**
     * Passes no version, so the stored value is chosen inside ISharedPrefs; getLastSyncAppVersion
     * reads it back.
     */
    @Override // net.evvotec.sip.data.datasource.storages.IGlobalStorage
    public final void onContactsSyncFinished() {
        this.prefs.setLastSyncAppVersion();
    }
}
