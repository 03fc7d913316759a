/*
 * Keeps the app's settings and account state in Android SharedPreferences. Most values go to one
 * generic group file; disco info, disco items and permission flags each have a group of their own.
 * Construction first runs two migrations, both tracked in a separate versioning file: a one-time
 * rename of the preference files, then a chain of key removals that raises the stored version to
 * 9. Only after that are the helper objects built, and much of the ISharedPrefs surface forwards
 * to them. The rest reads and writes keys directly through the prefs and prefsEditor getters,
 * which fetch the group and a fresh editor on every access.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.TokenPrefs
import net.evvotec.sip.data.datasource.storages.preferences.versioning.AdviserAndWearAppPrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.CallQualityFeedbackRuleSelectionTimePrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.ContactsRefactoringPrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider
import net.evvotec.sip.data.datasource.storages.preferences.versioning.NavigationPrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.NewLoggerEnabledPrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefFilesPackageRenamer
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SharedPrefsVersionGuard
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SilentModeObsoletePrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SipLibrariesObsoletePrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.UseMobileDataPrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.UseWriteLogsToFileSettings2Remover
import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeCategory
import net.evvotec.sip.domain.model.sip.CallAnalyticsInfo
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper
import net.evvotec.sip.domain.model.sip.SipTransportType
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.resources.AppResources
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.json.JSONException
import org.json.JSONObject

/**
 * guard and mapper are used only while the object is built: guard by the init block, mapper by
 * DefaultDialogsPrefs. context and prefGroupNamesProvider stay as properties because every getter
 * and helper resolves its group through them on each call.
 */
internal class SharedPrefs(
    val context: Context,
    guard: SharedPrefsVersionGuard,
    val prefGroupNamesProvider: IPrefGroupNamesProvider,
    mapper: SipAnalyticsMapper
) : ISharedPrefs {

    /**
     * Only the etag JSON methods log through this logger; the rename step in init logs through the
     * renamer's own logger.
     */
    val logger: Logger = LoggerFactory.createLogger(AppSoftwareLevel.DataSource.SharedPrefs, AppFeature.Common)

    init {
        // The groups version and the key version read further down share this one versioning file.
        // It is kept apart from the generic group, so clearAll never resets either version and a
        // finished migration does not run again.
        val groupsVersionPrefs = guard.context.getSharedPreferences("net.serverdata.ringscape.prefs.versioning", Context.MODE_PRIVATE)
        // 0 means the file rename has not yet fully succeeded and 1 means it has; an absent key
        // reads as 0.
        var groupsVersion = groupsVersionPrefs.getInt("PREF_CURRENT_SHARED_PREFS_GROUPS_VERSION", 0)
        val renamer: PrefFilesPackageRenamer = guard.prefFilesPackageRenamer
        // A stored value other than 0 or 1 skips both the renaming loop and applyPrefGroupNames,
        // and is written back unchanged at the end of this branch.
        if (groupsVersion != 1) {
            if (groupsVersion == 0) {
                val oldFileNames = renamer.defaultPrefGroupNames
                val renamedFileNames = renamer.customPrefGroupNames
                // Each entry maps a group key to its current file name. Example with key k and old
                // name a: the file a.xml in sharedPrefsDir is renamed to the fixed name prefix
                // plus k, and customPrefGroupNames[k] receives that new name.
                for ((key, oldName) in oldFileNames) {
                    val dirPath = renamer.sharedPrefsDir
                    val oldPath = "$dirPath/$oldName.xml"
                    // var because a failed rename below falls back to the old name.
                    var newName = "net.serverdata.ringscape.prefs.$key"
                    val newPath = "$dirPath/$newName.xml"
                    // When the new path equals the old one, nothing is renamed. The entry then
                    // records a name equal to its old name, which keeps the groups version at 0.
                    if (oldPath != newPath) {
                        val file = File(oldPath)
                        // A file that does not exist is not renamed, yet it still records the new
                        // name and so counts as renamed. Only an existing file that File.renameTo
                        // fails to move keeps its old name, and that failure is logged.
                        if (file.exists() && !file.renameTo(File(newPath))) {
                            renamer.logger.error("$oldPath file is not renamed to $newPath", null)
                            newName = oldName
                        }
                    }
                    renamedFileNames[key] = newName
                }
                // the groups version is raised only when no file kept its old name
                if (renamedFileNames.none { it.value == oldFileNames[it.key] }) {
                    groupsVersion = 1
                }
                // Called whether or not every rename succeeded, once customPrefGroupNames holds
                // this run's names. With the version left at 0, the next launch tries the renames
                // again.
                renamer.applyPrefGroupNames()
            }
            // apply writes asynchronously, but the in-memory value is updated at once, so later
            // reads in this process already see it.
            groupsVersionPrefs.edit().putInt("PREF_CURRENT_SHARED_PREFS_GROUPS_VERSION", groupsVersion).apply()
        } else {
            // Version 1 skips the renaming loop and only calls applyPrefGroupNames.
            renamer.applyPrefGroupNames()
        }

        // Same file as groupsVersionPrefs; the key-removal version is tracked under its own key.
        val versionPrefs = guard.context.getSharedPreferences("net.serverdata.ringscape.prefs.versioning", Context.MODE_PRIVATE)
        var prefsVersion = versionPrefs.getInt("PREF_CURRENT_SHARED_PREFS_VERSION", 0)
        // The steps form a fall-through chain: each if checks the version the previous step left,
        // so a stored version k runs every step from k up to 8 in order. Example: a stored 4 runs
        // the steps for 4, 5, 6, 7 and 8 and ends at 9, and a stored 0 runs all nine. A stored 9
        // skips the whole block.
        if (prefsVersion != 9) {
            if (prefsVersion == 0) {
                val remover: NavigationPrefsRemover = guard.navigationPrefsRemover
                // Each step uses commit, which writes synchronously, so a step's removals are on
                // disk before the next step starts. Removing a key that is not present has no
                // effect, so repeating a step does no harm.
                val editor = remover.context.getSharedPreferences(remover.prefGroupNamesProvider.genericName, Context.MODE_PRIVATE).edit()
                editor.remove("net.evvotec.sip.pref.GENERAL_PREF_LAST_NAVIGATION_ITEM_ID")
                editor.commit()
                prefsVersion = 1
            }
            if (prefsVersion == 1) {
                val remover: UseWriteLogsToFileSettings2Remover = guard.useWriteLogsToFileSettings2Remover
                val editor = remover.context.getSharedPreferences(remover.prefGroupNamesProvider.genericName, Context.MODE_PRIVATE).edit()
                editor.remove("PREF_WRITE_LOGS_TO_FILE_V2")
                editor.commit()
                prefsVersion = 2
            }
            if (prefsVersion == 2) {
                val remover: AdviserAndWearAppPrefsRemover = guard.adviserAndWearAppPrefsRemover
                val groupName = remover.prefGroupNamesProvider.genericName
                val removerContext = remover.context
                val editor = removerContext.getSharedPreferences(groupName, Context.MODE_PRIVATE).edit()
                editor.remove("net.evvotec.sip.pref.message.unviewed_notifications_count")
                editor.remove("PREF_IS_BETA_USER")
                editor.remove("PREF_LAST_WEAR_SYNC_DATE")
                editor.remove("net.evvotec.sip.pref.passcode_enabled")
                editor.commit()
                // Besides removing keys from the generic group, this step deletes the whole
                // preference file named by obsoletePrefGroupNamesProvider.adviserName.
                removerContext.deleteSharedPreferences(remover.obsoletePrefGroupNamesProvider.adviserName)
                prefsVersion = 3
            }
            if (prefsVersion == 3) {
                val remover: ContactsRefactoringPrefsRemover = guard.contactsRefactoringPrefsRemover
                val editor = remover.context.getSharedPreferences(remover.prefGroupNamesProvider.genericName, Context.MODE_PRIVATE).edit()
                editor.remove("net.evvotec.sip.pref.GENERAL_PREF_SIP_PASSWORD")
                editor.remove("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_ROLE")
                editor.remove("PREF_SYNC_FAVORITES_AND_CONFERENCE_BRIDGES")
                editor.commit()
                prefsVersion = 4
            }
            if (prefsVersion == 4) {
                val remover: NewLoggerEnabledPrefsRemover = guard.newLoggerEnabledPrefsRemover
                val editor = remover.context.getSharedPreferences(remover.prefGroupNamesProvider.genericName, Context.MODE_PRIVATE).edit()
                editor.remove("PREF_IS_NEW_LOGGER_ENABLED")
                editor.commit()
                prefsVersion = 5
            }
            if (prefsVersion == 5) {
                val remover: SilentModeObsoletePrefsRemover = guard.silentModeObsoletePrefsRemover
                val editor = remover.context.getSharedPreferences(remover.prefGroupNamesProvider.genericName, Context.MODE_PRIVATE).edit()
                editor.remove("PREF_SILENT_MODE_MANUAL_ENABLE_TIME")
                editor.remove("PREF_SILENT_MODE_MANUAL_DISABLE_TIME")
                editor.commit()
                prefsVersion = 6
            }
            if (prefsVersion == 6) {
                val remover: SipLibrariesObsoletePrefsRemover = guard.sipLibrariesObsoletePrefsRemover
                val editor = remover.context.getSharedPreferences(remover.prefGroupNamesProvider.genericName, Context.MODE_PRIVATE).edit()
                editor.remove("PREF_SIP_USE_U_SIP_SDK")
                editor.commit()
                prefsVersion = 7
            }
            if (prefsVersion == 7) {
                val remover: UseMobileDataPrefsRemover = guard.useMobileDataPrefsRemover
                val editor = remover.context.getSharedPreferences(remover.prefGroupNamesProvider.genericName, Context.MODE_PRIVATE).edit()
                editor.remove("net.evvotec.sip.pref.mobile_data")
                editor.commit()
                prefsVersion = 8
            }
            if (prefsVersion == 8) {
                val remover: CallQualityFeedbackRuleSelectionTimePrefsRemover = guard.callQualityFeedbackRuleSelectionTimePrefsRemover
                val editor = remover.context.getSharedPreferences(remover.prefGroupNamesProvider.genericName, Context.MODE_PRIVATE).edit()
                editor.remove("PREF_CALL_QUALITY_FEEDBACK_DIALOG_RULE_SELECTION_TIME")
                editor.commit()
                prefsVersion = 9
            }
            // Any stored value that is negative or above 9 matches no step and arrives here, so
            // the constructor throws and no instance is created.
            if (prefsVersion != 9) {
                throw NotImplementedError("SharedPrefs are not updated to version:9, actual version:$prefsVersion")
            }
            // The version is written only after every step has run. If the process stops partway,
            // the next launch starts again from the old stored version, and the repeatable
            // removals allow that.
            versionPrefs.edit().putInt("PREF_CURRENT_SHARED_PREFS_VERSION", prefsVersion).apply()
        }
    }

    /**
     * Kotlin runs initializers in textual order, so these helpers are built only after the init
     * block has finished the renaming and the key migration. Moved above the init block, they
     * would be created before renamer.applyPrefGroupNames() has run.
     */
    val defaultDialogsPrefs = DefaultDialogsPrefs(context, prefGroupNamesProvider.genericName, mapper)
    val tokenPrefs = TokenPrefs(context, prefGroupNamesProvider.genericName)
    val processedCountryCodePrefs = ProcessedCountryCodePrefs(context, prefGroupNamesProvider.genericName)
    val loginPrefs = LoginPrefs(context, prefGroupNamesProvider.genericName)
    val callingNetworkPrefs = CallingNetworkPrefs(context, prefGroupNamesProvider.genericName)
    val featureTogglesPrefs = FeatureTogglesPrefs(context, prefGroupNamesProvider.genericName)
    val notificationChannelsPrefs = NotificationChannelsPrefs(context, prefGroupNamesProvider.genericName)
    val chatHistoryTimestampsPrefs = ChatHistoryTimestampsPrefs(context, prefGroupNamesProvider.genericName)
    val recentRequestToggles = RecentRequestToggles(context, prefGroupNamesProvider.genericName)
    /**
     * From here on, the helpers receive the whole provider rather than only the generic group
     * name.
     */
    val sipSettingsPrefs = SipSettingsPrefs(context, prefGroupNamesProvider)
    val aboutPrefs = AboutPrefs(context, prefGroupNamesProvider)
    val ringtonePrefs = RingtonePrefs(context, prefGroupNamesProvider)
    val callQualityFeedbackPrefs = CallQualityFeedbackPrefs(context, prefGroupNamesProvider)
    val smartRepliesPrefs = SmartRepliesPrefsImpl(context, prefGroupNamesProvider)

    /**
     * Fetched on every access rather than cached, so it follows whatever
     * prefGroupNamesProvider.genericName returns at that moment. The platform keeps one
     * SharedPreferences instance per file name, so repeated calls share state.
     */
    val prefs: SharedPreferences
        get() = context.getSharedPreferences(prefGroupNamesProvider.genericName, Context.MODE_PRIVATE)

    /**
     * Each access returns a new editor. Calls chained on one access form a single batch, but
     * separate prefsEditor uses, as in setCallerId, are separate writes.
     */
    val prefsEditor: SharedPreferences.Editor
        get() = prefs.edit()

    override fun getLastProcessedCountryCode(): String? = processedCountryCodePrefs.getLastProcessedCountryCode()

    override fun getLastCallAnalytics(): CallAnalyticsInfo? = defaultDialogsPrefs.getLastCallAnalytics()

    override fun setCurrentUserJid(jid: String?) {
        prefsEditor
            .putString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_JID", jid)
            .apply()
    }

    override fun setEmergencyServiceProvided() {
        prefsEditor
            .putBoolean("PREF_EMERGENCY_SERVICE_PROVIDED", true)
            .apply()
    }

    override fun setEmergencyDialogShown() {
        prefsEditor
            .putBoolean("PREF_EMERGENCY_DIALOG_SHOWED", true)
            .apply()
    }

    fun setAppRatingDialogShown() {
        prefsEditor
            .putBoolean("PREF_APP_RATING_DIALOG_SHOWN", true)
            .apply()
    }

    /**
     * The !! makes a null argument throw NullPointerException before anything is written.
     */
    fun setRemoteConfigForceFetched(forceFetched: Boolean?) {
        prefsEditor
            .putBoolean("net.evvotec.sip.pref.GENERAL_PREF_REMOTE_CONFIG_FORCE_FETCHED", forceFetched!!)
            .apply()
    }

    /**
     * The suggestion text is part of the key, giving one boolean per suggestion. A null suggestion
     * becomes the text null in the key, as Kotlin string templates do.
     */
    override fun setSuggestionShown(suggestion: String?) {
        prefsEditor
            .putBoolean("PREF_SUGGESTION_SHOWN_$suggestion", true)
            .apply()
    }

    /**
     * Removes the login, the domain, both service domains, the missed-call count and the last
     * navigation tag in one batch. The device id and the stored token are not touched;
     * clearAccountData pairs this with clearCurrentUser.
     */
    fun clearSipAccount() {
        prefsEditor
            .remove("net.evvotec.sip.pref.GENERAL_PREF_SIP_LOGIN")
            .remove("net.evvotec.sip.pref.GENERAL_PREF_DOMAIN")
            .remove("PREF_SMS_SERVICE_DOMAIN")
            .remove("PREF_CONFERENCES_SERVICE_DOMAIN")
            .remove("PREF_MISSED_CALLS_COUNT")
            .remove("net.evvotec.sip.pref.GENERAL_PREF_LAST_NAVIGATION_ITEM_TAG")
            .apply()
    }

    override fun isSrtpEnabled(): Boolean = sipSettingsPrefs.isSrtpEnabled()

    fun setLastCallRecordId(recordId: String?) {
        prefsEditor
            .putString("LAST_CALL_RECORD_ID", recordId)
            .apply()
    }

    override fun setDeviceId(deviceId: String?) {
        prefsEditor
            .putString("net.evvotec.sip.pref.GENERAL_PREF_DEVICE_ID", deviceId)
            .apply()
    }

    override fun setLastProcessedCountryCode(code: String?) {
        processedCountryCodePrefs.setLastProcessedCountryCode(code)
    }

    /**
     * Uses commit, so the write is synchronous and the caller waits for the disk write, unlike the
     * apply most setters use; setVoicemailUsedPercent does the same.
     */
    override fun setVoicemailUnreadCount(count: Int) {
        prefsEditor.putInt("net.evvotec.sip.pref.voicemail.total_unread_count", count).commit()
    }

    fun setLastSyncDate(date: Long) {
        prefsEditor
            .putLong("PREF_LAST_SYNC_DATE", date)
            .apply()
    }

    /**
     * Clears the whole disco-items group, a file apart from the generic group, so generic keys
     * stay as they are.
     */
    fun clearDiscoItems() {
        context.getSharedPreferences(prefGroupNamesProvider.xmppDiscoItemsName, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    /**
     * Removes all six silent-mode keys in one batch, including the on/off flag and the
     * stored-on-server mark. clearSilentModeSchedule removes only the four schedule keys.
     */
    override fun clearSilentMode() {
        with(prefsEditor) {
            remove("PREF_SILENT_MODE")
            remove("PREF_SILENT_MODE_SCHEDULE")
            remove("PREF_SILENT_MODE_END_TIME")
            remove("PREF_SILENT_MODE_START_TIME")
            remove("PREF_SILENT_MODE_SCHEDULE_DAYS")
            remove("PREF_SILENT_MODE_STORED_ON_SERVER")
            apply()
        }
    }

    override fun setLastCallAnalytics(info: CallAnalyticsInfo) {
        defaultDialogsPrefs.setLastCallAnalytics(info)
    }

    override fun getLastDialedNumber(): String? = prefs.getString("PREF_LAST_DIALED_NUMBER", null)

    /**
     * This key is also removed by clearUserData and clearCallHistory.
     */
    override fun setCallHistoryTabState(state: String?) {
        prefsEditor
            .putString("CALL_HISTORY_TAB_STATE", state)
            .apply()
    }

    /**
     * Removes only the id and the avatar URI; the user name, chat flag, JID and email written by
     * other methods remain.
     */
    fun clearCurrentUser() {
        prefsEditor
            .remove("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_ID")
            .remove("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_AVATAR_URI")
            .apply()
    }

    /**
     * The etags are kept as one JSON object string under PREF_REQUEST_ETAG, mapping a request key
     * to its etag. An absent key, or text that JSONObject cannot parse, gives an empty map, and a
     * parse failure is logged. A new map is built on each call, so changing the result does not
     * change what is stored.
     */
    fun getRequestEtags(): HashMap<String?, String?> {
        val json = prefs.getString("PREF_REQUEST_ETAG", null)
        val etags = HashMap<String?, String?>(0)

        if (json != null) {
            try {
                val jsonObject = JSONObject(json)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // optString with a null fallback returns null for an absent name; a non-string
                    // JSON value comes back as its string form.
                    etags[key] = jsonObject.optString(key, null)
                }
            } catch (e: JSONException) {
                logger.logThrowable(e, null)
            }
        }

        return etags
    }

    override fun setHuntGroupsSubscribed(loggedIn: Boolean) {
        prefsEditor.putBoolean("HUNT_GROUPS_IS_LOGGED_IN", loggedIn).apply()
    }

    /**
     * Permission flags live in their own permissions group, one boolean per permission name
     * appended to the key. A permission never marked reads as false.
     */
    override fun isPermissionRequested(permission: String): Boolean {
        val prefs = context.getSharedPreferences(prefGroupNamesProvider.permissionsName, Context.MODE_PRIVATE)
        return prefs.getBoolean("PREF_PERMISSION_REQUESTED$permission", false)
    }

    override fun setThemeName(themeId: String) {
        prefsEditor.putString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_THEME_ID", themeId).apply()
    }

    fun setAboutInfo(aboutInfo: String?) {
        prefsEditor.putString("PREF_ABOUT_INFO", aboutInfo).apply()
    }

    /**
     * Writes to the disco-info group, which clearDiscoInfo wipes as a whole.
     */
    override fun putDiscoInfo(key: String?, value: String?) {
        context.getSharedPreferences(prefGroupNamesProvider.xmppDiscoInfoName, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }

    override fun getToken(): String? = tokenPrefs.getToken()

    override fun getSwitchToCarrierPhoneNumber(): String? = prefs.getString("PREF_SWITCH_TO_CARRIER_PHONE_NUMBER", "")

    override fun setGcmDeviceId(gcmDeviceId: String?) {
        prefsEditor
            .putString("net.evvotec.sip.pref.GENERAL_PREF_GCM_DEVICE_ID", gcmDeviceId)
            .apply()
    }

    fun setCurrentUserId(userId: String?) {
        prefsEditor
            .putString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_ID", userId)
            .apply()
    }

    override fun isHuntGroupsSubscribed(): Boolean = prefs.getBoolean("HUNT_GROUPS_IS_LOGGED_IN", false)

    /**
     * The elvis operator turns the platform's nullable result into a non-null String.
     */
    override fun getThemeName(): String = prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_THEME_ID", "") ?: ""

    /**
     * Days are stored as one space-separated string of integers, as setSilentModeExceptions writes
     * it. Tokens that are not integers are skipped, so "1 3 x" gives {1, 3}. An absent key gives
     * every day from 1 to 7. A stored empty string gives an empty set because its single token
     * fails to parse, so saving an empty set reads back as empty, not as all seven days.
     */
    override fun getSilentModeExceptions(): HashSet<Int> {
        val days = HashSet<Int>()
        val daysString = prefs.getString("PREF_SILENT_MODE_SCHEDULE_DAYS", null)
        if (daysString != null) {
            for (day in daysString.split(" ")) {
                try {
                    days.add(day.toInt())
                } catch (ignored: NumberFormatException) {
                }
            }
        } else {
            for (day in 1..7) {
                days.add(day)
            }
        }
        return days
    }

    override fun isAppRated(): Boolean = prefs.getBoolean("PREF_APP_RATING_DIALOG_SHOWN", false)

    override fun isEnteredByOrgAdmin(): Boolean = prefs.getBoolean("PREF_ENTERED_BY_ORG_ADMIN", false)

    override fun isPushNotificationsEnabled(): Boolean = prefs.getBoolean("PREF_PUSH_NOTIFICATIONS_ENABLED", true)

    override fun setPushNotificationsEnabled(enabled: Boolean) {
        prefsEditor.putBoolean("PREF_PUSH_NOTIFICATIONS_ENABLED", enabled).apply()
    }

    override fun getCallRatingTimestamp(): Long = prefs.getLong("PREF_CALL_RATING_TIMESTAMP", 0L)

    override fun setCallRatingTimestamp(timestamp: Long) {
        prefsEditor.putLong("PREF_CALL_RATING_TIMESTAMP", timestamp).apply()
    }

    override fun isSilentModeScheduled(): Boolean = prefs.getBoolean("PREF_SILENT_MODE_SCHEDULE", false)

    override fun isInitialRecentDiffsDisabled(): Boolean = recentRequestToggles.isInitialRecentDiffsDisabled()

    override fun isUploadServiceEnabled(): Boolean = prefs.getBoolean("PREF_UPLOAD_SERVICE", false)

    override fun isEmergencyServiceProvided(): Boolean = prefs.getBoolean("PREF_EMERGENCY_SERVICE_PROVIDED", false)

    override fun clearEmergencyServiceProvided() {
        prefsEditor.remove("PREF_EMERGENCY_SERVICE_PROVIDED").apply()
    }

    /**
     * Removes both emergency flags, while clearEmergencyServiceProvided removes only the first.
     */
    override fun clearEmergencyState() {
        prefsEditor
            .remove("PREF_EMERGENCY_SERVICE_PROVIDED")
            .remove("PREF_EMERGENCY_DIALOG_SHOWED")
            .apply()
    }

    override fun setLastAppVersion() {
        notificationChannelsPrefs.setLastAppVersion()
    }

    /**
     * Both smart-reply properties forward get and set to smartRepliesPrefs, so their keys and
     * group are chosen there.
     */
    override var isSmartRepliesEnabled: Boolean
        get() = smartRepliesPrefs.isSmartRepliesEnabled
        set(enabled) {
            smartRepliesPrefs.isSmartRepliesEnabled = enabled
        }

    /**
     * Writes login and domain together in one batch; setSipUsername and setSipDomain further down
     * write the same two keys one at a time.
     */
    override fun setSipAccount(login: String?, domain: String?) {
        prefsEditor
            .putString("net.evvotec.sip.pref.GENERAL_PREF_SIP_LOGIN", login)
            .putString("net.evvotec.sip.pref.GENERAL_PREF_DOMAIN", domain)
            .apply()
    }

    fun setMobileContactsSynced() {
        prefsEditor.putBoolean("PREF_MOBILE_CONTACTS_SYNCED", true).apply()
    }

    fun setCallingNetwork(callingNetwork: String?) {
        prefsEditor.putString("PREF_CALLING_NETWORK", callingNetwork).apply()
    }

    fun setLastFeedbackTime(time: Long) {
        prefsEditor.putLong("PREF_LAST_FEEDBACK_TIME", time).apply()
    }

    fun getCurrentUserId(): String? = prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_ID", null)

    override fun getGcmDeviceId(): String? = prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_GCM_DEVICE_ID", null)

    override fun clearDialogsState() {
        defaultDialogsPrefs.clearDialogsState()
    }

    override fun setSilentModeEnd(time: Long) {
        prefsEditor.putLong("PREF_SILENT_MODE_END_TIME", time).apply()
    }

    override fun isInitialRecentEnabled(): Boolean = recentRequestToggles.isInitialRecentEnabled()

    override fun setLoadedChatReverseMark(timestamp: Long) {
        chatHistoryTimestampsPrefs.setLoadedChatReverseMark(timestamp)
    }

    override fun getRequestEtag(key: String?): String? {
        return getRequestEtags()[key]
    }

    override fun clearAgreementAccepted() {
        prefsEditor
            .remove("PREF_AGREEMENT_ACCEPTED")
            .apply()
    }

    override fun getLoadedChatReverseMark(): Long = chatHistoryTimestampsPrefs.getLoadedChatReverseMark()

    /**
     * Gives three outcomes: null when PREF_ENABLE_TLS has never been written, TLS when it holds
     * true, and UDP when it holds false. The contains check keeps "never set" apart from false;
     * only setTlsEnabled writes the key.
     */
    override fun getSipTransportType(): SipTransportType? {
        return if (prefs.contains("PREF_ENABLE_TLS")) {
            if (prefs.getBoolean("PREF_ENABLE_TLS", false)) SipTransportType.TLS else SipTransportType.UDP
        } else null
    }

    override fun setGcmDeviceIdRegistered(registered: Boolean) {
        prefsEditor
            .putBoolean("net.evvotec.sip.pref.GENERAL_PREF_GCM_DEVICE_ID_REGISTERED", registered)
            .apply()
    }

    override fun setLastNavigationItemTag(tag: String?) {
        prefsEditor
            .putString("net.evvotec.sip.pref.GENERAL_PREF_LAST_NAVIGATION_ITEM_TAG", tag)
            .apply()
    }

    override fun setCallingNetworkEnabled(enabled: Boolean) {
        callingNetworkPrefs.setCallingNetworkEnabled(enabled)
    }

    override fun getSilentModeEnd(): Long = prefs.getLong("PREF_SILENT_MODE_END_TIME", 21600000L)

    /**
     * The key comes from app resources through the companion object, not from a literal.
     * isRecentRequestsPrefEnabled reads it with a default of true, and clearUserData removes it.
     */
    fun setRecentRequestsPrefEnabled(enabled: Boolean) {
        prefsEditor
            .putBoolean(recentRequestsKey, enabled)
            .apply()
    }

    override fun setTlsEnabled(enabled: Boolean) {
        prefsEditor
            .putBoolean("PREF_ENABLE_TLS", enabled)
            .apply()
    }

    /**
     * Writes the set as integers joined by single spaces, so {2, 5} becomes "2 5". The order
     * follows the set's iteration order, which getSilentModeExceptions does not depend on.
     */
    override fun setSilentModeExceptions(days: Set<Int>) {
        val editor = prefsEditor
        editor.putString("PREF_SILENT_MODE_SCHEDULE_DAYS", days.joinToString(" ")).apply()
    }

    override fun setToken(token: String?) {
        tokenPrefs.setToken(token)
    }

    override fun isOnboardingShown(): Boolean = prefs.getBoolean("PREF_TOUR_SHOWN", false)

    fun getSettingsUpdateTime(): Long = prefs.getLong("PREF_CLIENT_INSTANCE_LATEST_UPDATED_SETTINGS_TIME", 0L)

    override fun getFeedbackRule(): CallQualityFeedbackRule = callQualityFeedbackPrefs.getFeedbackRule()

    override fun getLastShownReleaseNotesVersion(): Int = prefs.getInt("PREF_LAST_SHOWED_RELEASE_NOTES_VERSION_CODE", 0)

    fun getCurrentUserAvatarUri(): String? =
        prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_AVATAR_URI", null)

    override fun getLastAppVersion(): String = notificationChannelsPrefs.getLastAppVersion()

    override fun getRingtoneUri(): String? = ringtonePrefs.getRingtoneUri()

    override fun getLastUserMood(): String? = prefs.getString("PREF_LAST_USER_MOOD", "")

    override fun setFeedbackRule(rule: CallQualityFeedbackRule) {
        callQualityFeedbackPrefs.setFeedbackRule(rule)
    }

    override fun resetSipSettings() {
        sipSettingsPrefs.resetSipSettings()
    }

    fun isSilentModeStoredOnServer(): Boolean = prefs.getBoolean("PREF_SILENT_MODE_STORED_ON_SERVER", false)

    /**
     * A null URI removes the key instead of storing a value, so getCurrentUserAvatarUri then
     * returns its null default.
     */
    fun setCurrentUserAvatarUri(avatarUri: String?) {
        with(prefsEditor) {
            if (avatarUri == null) {
                remove("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_AVATAR_URI")
            } else {
                putString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_AVATAR_URI", avatarUri)
            }
            apply()
        }
    }

    /**
     * countKey is resolved from resources in the companion object; an absent value reads as 0.
     */
    fun getStoredCount(): Int = prefs.getInt(countKey, 0)

    override fun setLoggedIn() {
        loginPrefs.setLoggedIn()
    }

    /**
     * Category i is enabled when bit i of the stored int is set, and the array has one entry per
     * SilentModeCategory value. Example: a stored 5 (binary 101) with three categories gives
     * [true, false, true]. The Int.MAX_VALUE default has bits 0 to 30 set.
     */
    override fun getSilentModeDays(): BooleanArray {
        val preferences = prefs
        val count = SilentModeCategory.values().size
        val events = BooleanArray(count)

        // default value - all enabled
        val flags = preferences.getInt("PREF_SILENT_EVENTS", Int.MAX_VALUE)

        for (i in 0 until count) {
            events[i] = ((1 shl i) and flags) > 0
        }
        return events
    }

    override fun isIceEnabled(): Boolean = sipSettingsPrefs.isIceEnabled()

    override fun setPresenceOfflineModeStartTime(time: Long) {
        prefsEditor.putLong("PREF_PRESENCE_OFFLINE_MODE_STARTED_TIME", time).apply()
    }

    override fun setSilentModeStart(time: Long) {
        prefsEditor.putLong("PREF_SILENT_MODE_START_TIME", time).apply()
    }

    /**
     * Absent parts come back with their given defaults rather than null. setCallerId writes each
     * part only when it is non-null.
     */
    override fun getCallerId(): CallerId {
        return CallerId(
            prefs.getString("CALLER_ID_TYPE", ""),
            prefs.getString("CALLER_ID_NAME", ""),
            prefs.getString("CALLER_ID_PHONE", "")
        )
    }

    override fun getVoicemailUsedPercent(): Int = prefs.getInt("net.evvotec.sip.pref.voicemail.used_percent", 0)

    override fun setSwitchToCarrierPhoneNumber(phoneNumber: String?) {
        prefsEditor
            .putString("PREF_SWITCH_TO_CARRIER_PHONE_NUMBER", phoneNumber)
            .apply()
    }

    override fun putDiscoItem(key: String?, value: String?) {
        context.getSharedPreferences(prefGroupNamesProvider.xmppDiscoItemsName, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }

    override fun getExtensionLength(): Int = prefs.getInt("PREF_EXTENSION_LENGTH", 0)

    override fun isMobileContactsSourceMarked(): Boolean = prefs.getBoolean("PREF_MOBILE_CONTACTS_SOURCE_MARK", false)

    override fun setLastUserPresenceStatus(status: Int) {
        prefsEditor
            .putInt("PREF_LAST_USER_PRESENCE_STATUS", status)
            .apply()
    }

    fun isCurrentUserChatEnabled(): Boolean =
        prefs.getBoolean("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_CHAT_ENABLED", false)

    override fun getUserCountryCode(): String? = prefs.getString("PREF_USER_COUNTRY_CODE", null)

    override fun isGcmDeviceIdRegistered(): Boolean =
        prefs.getBoolean("net.evvotec.sip.pref.GENERAL_PREF_GCM_DEVICE_ID_REGISTERED", false)

    override fun setNativeCallsEnabled(enabled: Boolean) {
        prefsEditor.putBoolean("PREF_NATIVE_CALLS", enabled).apply()
    }

    override fun setMobileContactsSyncStatus(status: Long) {
        prefsEditor.putLong("PREF_MOBILE_CONTACTS_SYNC_STATUS", status).apply()
    }

    /**
     * Clears only what callQualityFeedbackPrefs holds; the generic group and the other helpers are
     * left unchanged. clearAll clears the generic group.
     */
    override fun clear() {
        callQualityFeedbackPrefs.clear()
    }

    /**
     * Resets user data in order. It removes generic keys first, including the two resource-derived
     * keys, then the sync state (last sync date and etags), then the push token, and then the chat
     * notification flags. Last come keys kept by the calling-network, feature-toggles and ringtone
     * helpers, reached through each helper's own prefs. Removing PERF_XMPP_QUICKSTART_ENABLED
     * makes isXmppQuickstartEnabled fall back to its default.
     */
    fun clearUserData() {
        with(prefsEditor) {
            remove(recentRequestsKey)
            remove(deviceFlagKey)
            remove("PREF_SWITCH_TO_CARRIER_PHONE_NUMBER")
            remove("PERF_XMPP_QUICKSTART_ENABLED")
            remove("CALL_HISTORY_TAB_STATE")
            remove("LAST_CALL_RECORD_ID")
            apply()
        }
        clearSyncState()
        clearGcmDeviceId()
        with(prefsEditor) {
            remove("PREF_CHAT_NOTIFICATIONS_ENABLED")
            remove("PREF_CHAT_GROUP_NOTIFICATIONS_ENABLED")
            apply()
        }
        // These removals go through the helper's prefs property, so they land in whichever group
        // that helper opened.
        with(callingNetworkPrefs.prefs.edit()) {
            remove("GENERAL_PREF_CALLING_NETWORK").apply()
            remove("GENERAL_PREF_USER_DID_NUMBER").apply()
        }
        featureTogglesPrefs.prefs.edit().remove("PREF_OVERRIDE_FEATURE_TOGGLES").apply()
        with(ringtonePrefs.prefs.edit()) {
            remove("net.evvotec.sip.pref.ringtone")
            apply()
        }
    }

    override fun clearGcmDeviceId() {
        prefsEditor
            .remove("net.evvotec.sip.pref.GENERAL_PREF_GCM_DEVICE_ID")
            .remove("net.evvotec.sip.pref.GENERAL_PREF_GCM_DEVICE_ID_REGISTERED")
            .apply()
    }

    fun setSilentModeStoredOnServer() {
        prefsEditor.putBoolean("PREF_SILENT_MODE_STORED_ON_SERVER", true).apply()
    }

    override fun clearLoggedIn() {
        loginPrefs.clearLoggedIn()
    }

    override fun isSmsEnabled(): Boolean = prefs.getBoolean("PREF_SMS_ENABLED", false)

    override fun isEmergencyDialogShown(): Boolean = prefs.getBoolean("PREF_EMERGENCY_DIALOG_SHOWED", false)

    override fun setChatGroupNotificationsEnabled(enabled: Boolean) {
        prefsEditor
            .putBoolean("PREF_CHAT_GROUP_NOTIFICATIONS_ENABLED", enabled)
            .apply()
    }

    /**
     * Name and chat flag are written in one batch; setDisplayName writes the same name key on its
     * own.
     */
    fun setCurrentUserInfo(name: String?, chatEnabled: Boolean) {
        prefsEditor
            .putString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_NAME", name)
            .putBoolean("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_CHAT_ENABLED", chatEnabled)
            .apply()
    }

    override fun isKeepAliveEnabled(): Boolean = sipSettingsPrefs.isKeepAliveEnabled()

    override fun getSmsServiceDomain(): String? = prefs.getString("PREF_SMS_SERVICE_DOMAIN", null)

    override fun setRingtoneUri(ringtoneUri: String?) {
        ringtonePrefs.setRingtoneUri(ringtoneUri)
    }

    override fun setShowLastCallRating(show: Boolean) {
        defaultDialogsPrefs.setShowLastCallRating(show)
    }

    fun setSrtpEnabled(enabled: Boolean) {
        sipSettingsPrefs.setSrtpEnabled(enabled)
    }

    override fun isCallingNetworkEnabled(): Boolean = callingNetworkPrefs.isCallingNetworkEnabled()

    override fun clearSipSettings() {
        sipSettingsPrefs.clearSipSettings()
    }

    override fun setUploadServiceEnabled(enabled: Boolean) {
        prefsEditor.putBoolean("PREF_UPLOAD_SERVICE", enabled).apply()
    }

    override fun getDeviceId(): String? = prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_DEVICE_ID", null)

    override fun isMobileSyncAnnounced(): Boolean = prefs.getBoolean("PREF_MOBILE_SYNC_ANNOUNCED", false)

    override fun isAgreementAccepted(): Boolean = prefs.getBoolean("PREF_AGREEMENT_ACCEPTED", false)

    override fun setLastUserMood(mood: String?) {
        prefsEditor
            .putString("PREF_LAST_USER_MOOD", mood)
            .apply()
    }

    override fun setChatNotificationsEnabled(enabled: Boolean) {
        prefsEditor
            .putBoolean("PREF_CHAT_NOTIFICATIONS_ENABLED", enabled)
            .apply()
    }

    override fun getCurrentUserJid(): String? = prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_JID", null)

    override fun isChatNotificationsEnabled(): Boolean = prefs.getBoolean("PREF_CHAT_NOTIFICATIONS_ENABLED", true)

    override fun setExtensionLength(length: Int) {
        prefsEditor
            .putInt("PREF_EXTENSION_LENGTH", length)
            .apply()
    }

    override fun getConferencesServiceDomain(): String? = prefs.getString("PREF_CONFERENCES_SERVICE_DOMAIN", null)

    fun isSilentModeEnabled(): Boolean = prefs.getBoolean("PREF_SILENT_MODE", false)

    override fun getClientInstanceHash(): String? = prefs.getString("CLIENT_INSTANCE_HASH", "")

    override fun setMobileContactsSourceMarked(marked: Boolean) {
        prefsEditor.putBoolean("PREF_MOBILE_CONTACTS_SOURCE_MARK", marked).apply()
    }

    override fun setOnboardingShown(shown: Boolean) {
        prefsEditor
            .putBoolean("PREF_TOUR_SHOWN", shown)
            .apply()
    }

    override fun getMobileContactsSyncStatus(): Long = prefs.getLong("PREF_MOBILE_CONTACTS_SYNC_STATUS", -1L)

    override var isEditBeforeSendEnabled: Boolean
        get() = smartRepliesPrefs.isEditBeforeSendEnabled
        set(enabled) {
            smartRepliesPrefs.isEditBeforeSendEnabled = enabled
        }

    /**
     * The key comes from deviceFlagKey, resolved from resources. isVibrationEnabled reads it with
     * a default of true, and clearUserData removes it.
     */
    override fun setVibrationEnabled(enabled: Boolean) {
        prefsEditor
            .putBoolean(deviceFlagKey, enabled)
            .apply()
    }

    /**
     * Returns the result of commit, true when the value reached disk; the write is synchronous.
     */
    fun setSettingsUpdateTime(time: Long): Boolean {
        return prefsEditor
            .putLong("PREF_CLIENT_INSTANCE_LATEST_UPDATED_SETTINGS_TIME", time)
            .commit()
    }

    fun getAboutInfo(): String? = prefs.getString("PREF_ABOUT_INFO", null)

    override fun isSuggestionShown(suggestion: String?): Boolean = prefs.getBoolean("PREF_SUGGESTION_SHOWN_$suggestion", false)

    override fun setSmsServiceDomain(domain: String?) {
        prefsEditor.putString("PREF_SMS_SERVICE_DOMAIN", domain).apply()
    }

    fun isStunEnabled(): Boolean = prefs.getBoolean("PREF_STUN_ENABLED", false)

    override fun getDiscoInfo(key: String?): String? {
        val prefs = context.getSharedPreferences(prefGroupNamesProvider.xmppDiscoInfoName, Context.MODE_PRIVATE)
        return prefs.getString(key, null)
    }

    override fun setAgreementAccepted() {
        prefsEditor
            .putBoolean("PREF_AGREEMENT_ACCEPTED", true)
            .apply()
    }

    /**
     * Writes a fixed constant, not a value taken from the running build. getLastSyncAppVersion
     * returns -1 until this has been called once.
     */
    override fun setLastSyncAppVersion() {
        prefsEditor
            .putInt("PREF_LAST_SYNC_APP_VERSION", 175076053)
            .apply()
    }

    /**
     * Each non-null part is written in its own edit, so up to three separate apply calls result. A
     * CallerId carrying only a name updates that one key and leaves the stored type and phone as
     * they were.
     */
    override fun setCallerId(callerId: CallerId) {
        callerId.type?.let {
            prefsEditor
                .putString("CALLER_ID_TYPE", it)
                .apply()
        }
        callerId.name?.let {
            prefsEditor
                .putString("CALLER_ID_NAME", it)
                .apply()
        }
        callerId.phoneNumber?.let {
            prefsEditor
                .putString("CALLER_ID_PHONE", it)
                .apply()
        }
    }

    override fun isLoggedIn(): Boolean = loginPrefs.isLoggedIn()

    override fun isFeatureOverrideEnabled(): Boolean = featureTogglesPrefs.isFeatureOverrideEnabled()

    override fun getPresenceOfflineModeStartTime(): Long = prefs.getLong("PREF_PRESENCE_OFFLINE_MODE_STARTED_TIME", 0L)

    /**
     * Writes 0 rather than removing the key; getMissedCallsCount reads 0 either way, while
     * clearSipAccount removes the key.
     */
    fun resetMissedCallsCount() {
        prefsEditor
            .putInt("PREF_MISSED_CALLS_COUNT", 0)
            .apply()
    }

    /**
     * Declared nullable but never returns null: an absent key reads as false.
     */
    fun isRemoteConfigForceFetched(): Boolean? =
        prefs.getBoolean("net.evvotec.sip.pref.GENERAL_PREF_REMOTE_CONFIG_FORCE_FETCHED", false)

    override fun setConferencesServiceDomain(domain: String?) {
        prefsEditor.putString("PREF_CONFERENCES_SERVICE_DOMAIN", domain).apply()
    }

    override fun setIceEnabled(enabled: Boolean) {
        sipSettingsPrefs.setIceEnabled(enabled)
    }

    fun getLastCallRecordId(): String? = prefs.getString("LAST_CALL_RECORD_ID", null)

    override fun isVibrationEnabled(): Boolean = prefs.getBoolean(deviceFlagKey, true)

    override fun setLastShownReleaseNotesVersion(versionCode: Int) {
        prefsEditor.putInt("PREF_LAST_SHOWED_RELEASE_NOTES_VERSION_CODE", versionCode).apply()
    }

    override fun isShowLastCallRating(): Boolean = defaultDialogsPrefs.isShowLastCallRating()

    fun getCallingNetwork(): String? = prefs.getString("PREF_CALLING_NETWORK", null)

    override fun isChatGroupNotificationsEnabled(): Boolean = prefs.getBoolean("PREF_CHAT_GROUP_NOTIFICATIONS_ENABLED", true)

    override fun getCurrentUserName(): String? = prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_NAME", null)

    override fun setVoicemailUsedPercent(percent: Int) {
        prefsEditor.putInt("net.evvotec.sip.pref.voicemail.used_percent", percent).commit()
    }

    override fun getVoicemailUnreadCount(): Int = prefs.getInt("net.evvotec.sip.pref.voicemail.total_unread_count", 0)

    /**
     * -1 marks "never synced", apart from any real date; clearSyncState removes the key and brings
     * back -1.
     */
    fun getLastSyncDate(): Long = prefs.getLong("PREF_LAST_SYNC_DATE", -1L)

    override fun setMobileSyncAnnounced() {
        prefsEditor.putBoolean("PREF_MOBILE_SYNC_ANNOUNCED", true).apply()
    }

    fun setSilentModeScheduled(scheduled: Boolean) {
        prefsEditor.putBoolean("PREF_SILENT_MODE_SCHEDULE", scheduled).apply()
    }

    override fun getCallHistoryTabState(): String? = prefs.getString("CALL_HISTORY_TAB_STATE", "")

    /**
     * Also called from clearUserData. Dropping PREF_REQUEST_ETAG makes getRequestEtags return an
     * empty map.
     */
    fun clearSyncState() {
        prefsEditor
            .remove("PREF_LAST_SYNC_DATE")
            .remove("PREF_REQUEST_ETAG")
            .apply()
    }

    override fun setHuntGroupsVisible(state: Boolean) {
        prefsEditor.putBoolean("HUNT_GROUPS_AGENTS_STATE", state).apply()
    }

    override fun getSilentModeStart(): Long = prefs.getLong("PREF_SILENT_MODE_START_TIME", 61200000L)

    override fun setSilentModeEnabled(enabled: Boolean) {
        prefsEditor.putBoolean("PREF_SILENT_MODE", enabled).apply()
    }

    /**
     * The default comes from IAppConfigRepository.DEFAULT_ENABLED, so after clearUserData removes
     * the key the result follows that constant.
     */
    override fun isXmppQuickstartEnabled(): Boolean =
        prefs.getBoolean("PERF_XMPP_QUICKSTART_ENABLED", IAppConfigRepository.DEFAULT_ENABLED)

    fun clearDiscoInfo() {
        context.getSharedPreferences(prefGroupNamesProvider.xmppDiscoInfoName, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    override fun setUserCountryCode(countryCode: String?) {
        prefsEditor
            .putString("PREF_USER_COUNTRY_CODE", countryCode)
            .apply()
    }

    fun addLastCallDate(date: Long) {
        // The ten slots PREF_LAST_CALL_DATE0 to PREF_LAST_CALL_DATE9 form a newest-first list, and
        // absent slots read as 0. Example: slots [a, b, ..., j] become [date, a, ..., i], and j,
        // the oldest, is dropped. All ten writes go through one editor, so they land together.
        val dates = LongArray(10)
        val preferences = prefs
        for (i in 0 until 10) {
            dates[i] = preferences.getLong("PREF_LAST_CALL_DATE$i", 0L)
        }
        // the newest date goes first, the older ones are shifted by one
        val editor = prefsEditor
        editor.putLong("PREF_LAST_CALL_DATE0", date)
        for (i in 1 until 10) {
            editor.putLong("PREF_LAST_CALL_DATE$i", dates[i - 1])
        }
        editor.apply()
    }

    override fun clearAboutInfo() {
        prefsEditor.remove("PREF_ABOUT_INFO").apply()
    }

    override fun getDiscoItem(key: String?): String? {
        val prefs = context.getSharedPreferences(prefGroupNamesProvider.xmppDiscoItemsName, Context.MODE_PRIVATE)
        return prefs.getString(key, null)
    }

    /**
     * Writes true under the same permissions group and key pattern that isPermissionRequested
     * reads; a null permission becomes the text null in the key.
     */
    override fun setPermissionRequested(permission: String?) {
        val prefs = context.getSharedPreferences(prefGroupNamesProvider.permissionsName, Context.MODE_PRIVATE)
        with(prefs.edit()) {
            putBoolean("PREF_PERMISSION_REQUESTED$permission", true)
            apply()
        }
    }

    fun setStoredCount(count: Int) {
        prefsEditor
            .putInt(countKey, count)
            .apply()
    }

    override fun getLastNavigationItemTag(): String? =
        prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_LAST_NAVIGATION_ITEM_TAG", "")

    override fun getMissedCallsCount(): Int = prefs.getInt("PREF_MISSED_CALLS_COUNT", 0)

    override fun setSmsEnabled(enabled: Boolean) {
        prefsEditor.putBoolean("PREF_SMS_ENABLED", enabled).apply()
    }

    override fun getLoadedChatForwardMark(): Long = chatHistoryTimestampsPrefs.getLoadedChatForwardMark()

    override fun setKeepAliveEnabled(enabled: Boolean) {
        sipSettingsPrefs.setKeepAliveEnabled(enabled)
    }

    override fun getLastSyncAppVersion(): Int = prefs.getInt("PREF_LAST_SYNC_APP_VERSION", -1)

    override fun isHuntGroupsVisible(): Boolean = prefs.getBoolean("HUNT_GROUPS_AGENTS_STATE", false)

    fun clearClientInstanceHash() {
        prefsEditor
            .remove("CLIENT_INSTANCE_HASH")
            .apply()
    }

    override fun isNativeCallsEnabled(): Boolean = prefs.getBoolean("PREF_NATIVE_CALLS", true)

    override fun isMobileContactsSynced(): Boolean = prefs.getBoolean("PREF_MOBILE_CONTACTS_SYNCED", false)

    fun getLastFeedbackTime(): Long = prefs.getLong("PREF_LAST_FEEDBACK_TIME", 0L)

    override fun setMissedCallsCount(count: Int) {
        prefsEditor
            .putInt("PREF_MISSED_CALLS_COUNT", count)
            .apply()
    }

    /**
     * Inverse of getSilentModeDays: each true entry sets bit i, so [true, false, true] stores 5.
     * An array of all false stores 0, which reads back as every category disabled, unlike an
     * absent key.
     */
    override fun setSilentModeDays(events: BooleanArray) {
        val editor = prefsEditor
        var flags = 0

        for (i in events.indices) {
            if (events[i]) {
                flags = flags or (1 shl i)
            }
        }

        editor.putInt("PREF_SILENT_EVENTS", flags).apply()
    }

    fun isRecentRequestsPrefEnabled(): Boolean = prefs.getBoolean(recentRequestsKey, true)

    override fun setLoadedChatForwardMark(timestamp: Long) {
        chatHistoryTimestampsPrefs.setLoadedChatForwardMark(timestamp)
    }

    override fun setLastDialedNumber(number: String?) {
        prefsEditor
            .putString("PREF_LAST_DIALED_NUMBER", number)
            .apply()
    }

    override fun setClientInstanceHash(hash: String?) {
        prefsEditor.putString("CLIENT_INSTANCE_HASH", hash).apply()
    }

    fun getDomain(): String? = prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_DOMAIN", null)

    /**
     * Does a read-modify-write over the whole JSON map: the stored object is parsed, this key is
     * set, and the object is rebuilt. Entries with a null key or a null etag are skipped during
     * the rebuild, so passing a null etag drops that key. Example: from a stored {"a":"1"},
     * setRequestEtag("b", "2") stores both entries, and setRequestEtag("a", null) then leaves only
     * b.
     */
    override fun setRequestEtag(key: String?, etag: String?) {
        val etags = getRequestEtags()
        etags[key] = etag

        try {
            val jsonObject = JSONObject()
            for ((entryKey, entryValue) in etags) {
                if (entryKey != null && entryValue != null) {
                    jsonObject.put(entryKey, entryValue)
                }
            }
            prefsEditor
                .putString("PREF_REQUEST_ETAG", jsonObject.toString())
                .apply()
        } catch (e: JSONException) {
            logger.logThrowable(e, null)
        }
    }

    override fun getLastUserPresenceStatus(): Int = prefs.getInt("PREF_LAST_USER_PRESENCE_STATUS", -1)

    override fun setUserDidNumber(value: String) = callingNetworkPrefs.setUserDidNumber(value)

    override fun getUserDidNumber(): String = callingNetworkPrefs.getUserDidNumber()

    override fun setCoBrandingLogo(logo: String?) = aboutPrefs.setCoBrandingLogo(logo)

    override fun getCoBrandingLogo(): String? = aboutPrefs.getCoBrandingLogo()

    override fun clearCoBrandingLogo() = aboutPrefs.clearCoBrandingLogo()

    /**
     * This last call date is kept by callQualityFeedbackPrefs, separate from the ten-slot list
     * that addLastCallDate maintains.
     */
    override fun setLastCallDate(date: Long) = callQualityFeedbackPrefs.setLastCallDate(date)

    override fun getLastCallDate(): Long = callQualityFeedbackPrefs.getLastCallDate()

    /**
     * Reads the key setTlsEnabled writes, so getSipTransportType and this agree.
     */
    override fun isTlsEnabled(): Boolean = prefs.getBoolean("PREF_ENABLE_TLS", false)

    /**
     * isSilentModeActive reads the PREF_SILENT_MODE on/off flag. setSilentModeOverride and
     * isSilentModeOverride use PREF_SILENT_MODE_SCHEDULE, the same key as setSilentModeScheduled
     * and isSilentModeScheduled.
     */
    override fun isSilentModeActive(): Boolean = isSilentModeEnabled()

    override fun setSilentModeOverride(override: Boolean) = setSilentModeScheduled(override)

    override fun isSilentModeOverride(): Boolean = isSilentModeScheduled()

    /**
     * Keeps PREF_SILENT_MODE and PREF_SILENT_MODE_STORED_ON_SERVER, which clearSilentMode also
     * removes.
     */
    override fun clearSilentModeSchedule() {
        prefsEditor
            .remove("PREF_SILENT_MODE_SCHEDULE")
            .remove("PREF_SILENT_MODE_END_TIME")
            .remove("PREF_SILENT_MODE_START_TIME")
            .remove("PREF_SILENT_MODE_SCHEDULE_DAYS")
            .apply()
    }

    override fun clearRatingState() {
        prefsEditor.remove("PREF_APP_RATING_DIALOG_SHOWN").apply()
    }

    override fun getSortOrder(): String = prefs.getString("CALL_HISTORY_SORT_ORDER", "") ?: ""

    override fun setSortOrder(order: String) = prefsEditor.putString("CALL_HISTORY_SORT_ORDER", order).apply()

    override fun getSearchQuery(): String = prefs.getString("CALL_HISTORY_SEARCH_QUERY", "") ?: ""

    override fun setSearchQuery(query: String) = prefsEditor.putString("CALL_HISTORY_SEARCH_QUERY", query).apply()

    override fun getPageSize(): Int = prefs.getInt("CALL_HISTORY_PAGE_SIZE", 0)

    override fun setPageSize(pageSize: Int) = prefsEditor.putInt("CALL_HISTORY_PAGE_SIZE", pageSize).apply()

    /**
     * Also removes CALL_HISTORY_TAB_STATE, which setCallHistoryTabState writes; afterwards
     * getCallHistoryTabState returns its default.
     */
    override fun clearCallHistory() {
        prefsEditor
            .remove("CALL_HISTORY_SORT_ORDER")
            .remove("CALL_HISTORY_SEARCH_QUERY")
            .remove("CALL_HISTORY_PAGE_SIZE")
            .remove("CALL_HISTORY_TAB_STATE")
            .apply()
    }

    /**
     * Dispatches to the no-argument setLoggedIn or to clearLoggedIn, both of which act on
     * loginPrefs.
     */
    override fun setLoggedIn(loggedIn: Boolean) = if (loggedIn) setLoggedIn() else clearLoggedIn()

    // The members below read and write the same values as the members above, under the names
    // ISharedPrefs gives them; values with no other member keep their own keys.
    override fun setSipUsername(username: String?) = prefsEditor.putString("net.evvotec.sip.pref.GENERAL_PREF_SIP_LOGIN", username).apply()

    override fun getSipUsername(): String? = prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_SIP_LOGIN", null)

    override fun setSipDomain(domain: String?) = prefsEditor.putString("net.evvotec.sip.pref.GENERAL_PREF_DOMAIN", domain).apply()

    override fun getSipDomain(): String? = getDomain()

    // The SIP password is kept in memory only: the version 3 migration removed its stored key, so it is never written
    // to the preferences file.
    @Volatile
    private var sipPassword: String? = null

    override fun setSipPassword(password: String?) {
        sipPassword = password
    }

    override fun getSipPassword(): String? = sipPassword

    /**
     * Because the password lives only in memory, this is false after a process restart until
     * setSipPassword is called again, even while the username is still stored.
     */
    override fun hasSipCredentials(): Boolean = getSipUsername() != null && getSipPassword() != null

    /**
     * Removes the stored login, the domain and the old password key, then resets the in-memory
     * password. The removals are applied asynchronously, while the field changes at once.
     */
    override fun clearSipCredentials() {
        prefsEditor
            .remove("net.evvotec.sip.pref.GENERAL_PREF_SIP_LOGIN")
            .remove("net.evvotec.sip.pref.GENERAL_PREF_DOMAIN")
            .remove("net.evvotec.sip.pref.GENERAL_PREF_SIP_PASSWORD")
            .apply()
        sipPassword = null
    }

    /**
     * Runs the two clear methods as two separate writes to the generic group.
     */
    override fun clearAccountData() {
        clearSipAccount()
        clearCurrentUser()
    }

    /**
     * Passes null to tokenPrefs.setToken and then clears the login flag; the stored SIP login and
     * user identity remain.
     */
    override fun clearSession() {
        tokenPrefs.setToken(null)
        clearLoggedIn()
    }

    override fun clearUserProfile() = clearCurrentUser()

    /**
     * The !! makes a null argument throw before setGcmDeviceIdRegistered runs.
     */
    override fun setPushRegistered(registered: Boolean?) = setGcmDeviceIdRegistered(registered!!)

    /**
     * Returns null only when the registration flag has never been written, and its stored value
     * otherwise. clearGcmDeviceId removes the key, so after it this returns null again.
     */
    override fun getPushRegistered(): Boolean? =
        if (prefs.contains("net.evvotec.sip.pref.GENERAL_PREF_GCM_DEVICE_ID_REGISTERED")) isGcmDeviceIdRegistered() else null

    override fun setPushToken(token: String?) = setGcmDeviceId(token)

    override fun getPushToken(): String? = getGcmDeviceId()

    override fun clearPushToken() = clearGcmDeviceId()

    override fun setAppVersionCode(versionCode: Int) = prefsEditor.putInt("PREF_APP_VERSION_CODE", versionCode).apply()

    override fun getAppVersionCode(): Int = prefs.getInt("PREF_APP_VERSION_CODE", 0)

    override fun setLastLoginTime(time: Long) = prefsEditor.putLong("PREF_LAST_LOGIN_TIME", time).apply()

    override fun getLastLoginTime(): Long = prefs.getLong("PREF_LAST_LOGIN_TIME", 0L)

    /**
     * Per-chat keys append the id to a prefix. A null id becomes the text null, so every null id
     * shares one key.
     */
    override fun isChatMuted(chatId: String?): Boolean = prefs.getBoolean("PREF_CHAT_MUTED_$chatId", false)

    override fun setChatMuted(chatId: String?, muted: Boolean) = prefsEditor.putBoolean("PREF_CHAT_MUTED_$chatId", muted).apply()

    override fun saveContactName(number: String?, name: String?) = prefsEditor.putString("PREF_CONTACT_NAME_$number", name).apply()

    override fun getContactName(number: String?): String? = prefs.getString("PREF_CONTACT_NAME_$number", null)

    /**
     * The clear methods for contact names, chat names, drafts and presence rely on
     * removeKeysStartingWith. Each must use exactly the prefix that its save method builds.
     */
    override fun clearContactNames() = removeKeysStartingWith("PREF_CONTACT_NAME_")

    override fun saveChatName(chatId: String?, name: String?) = prefsEditor.putString("PREF_CHAT_NAME_$chatId", name).apply()

    override fun getChatName(chatId: String?): String? = prefs.getString("PREF_CHAT_NAME_$chatId", null)

    override fun clearChatNames() = removeKeysStartingWith("PREF_CHAT_NAME_")

    override fun saveDraftMessage(chatId: String?, text: String?) = prefsEditor.putString("PREF_DRAFT_MESSAGE_$chatId", text).apply()

    override fun getDraftMessage(chatId: String?): String? = prefs.getString("PREF_DRAFT_MESSAGE_$chatId", null)

    override fun clearDraftMessages() = removeKeysStartingWith("PREF_DRAFT_MESSAGE_")

    override fun savePresenceStatus(userId: String?, status: String?) = prefsEditor.putString("PREF_PRESENCE_STATUS_$userId", status).apply()

    /**
     * The Long id is formatted into the key, so this removes what savePresenceStatus stored only
     * when that userId string is the decimal form of id.
     */
    override fun removePresence(id: Long) = prefsEditor.remove("PREF_PRESENCE_STATUS_$id").apply()

    override fun clearPresence() = removeKeysStartingWith("PREF_PRESENCE_STATUS_")

    override fun setLastPresenceTime(time: Long) = prefsEditor.putLong("PREF_LAST_PRESENCE_TIME", time).apply()

    override fun getLastPresenceTime(): Long = prefs.getLong("PREF_LAST_PRESENCE_TIME", 0L)

    /**
     * Only true is written, and isNumberBlocked reads false for any number never blocked. Keys use
     * the number text as given, so two formats of one number are two different keys.
     */
    override fun blockNumber(number: String?) = prefsEditor.putBoolean("PREF_BLOCKED_NUMBER_$number", true).apply()

    override fun isNumberBlocked(number: String?): Boolean = prefs.getBoolean("PREF_BLOCKED_NUMBER_$number", false)

    /**
     * Scans all keys in the generic group and removes, in a single batch, each one that starts
     * with the prefix. A prefix that matches no key still applies an empty edit.
     */
    fun removeKeysStartingWith(prefix: String) {
        val editor = prefsEditor
        prefs.all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
        editor.apply()
    }

    override fun setUserEmail(email: String?) = prefsEditor.putString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_EMAIL", email).apply()

    override fun getUserEmail(): String? = prefs.getString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_EMAIL", null)

    /**
     * Same key as the name in setCurrentUserInfo; getCurrentUserName and getDisplayName both read
     * it.
     */
    override fun setDisplayName(name: String?) = prefsEditor.putString("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_NAME", name).apply()

    override fun getDisplayName(): String? = getCurrentUserName()

    override fun setAvatarUrl(url: String?) = setCurrentUserAvatarUri(url)

    override fun getAvatarUrl(): String? = getCurrentUserAvatarUri()

    override fun setAccountId(accountId: String?) = setCurrentUserId(accountId)

    override fun getAccountId(): String? = getCurrentUserId()

    /**
     * Removes only the user id key, while clearCurrentUser also removes the avatar URI.
     */
    override fun clearAccountId() = prefsEditor.remove("net.evvotec.sip.pref.GENERAL_PREF_CURRENT_USER_ID").apply()

    override fun setCompanyName(name: String?) = prefsEditor.putString("PREF_COMPANY_NAME", name).apply()

    override fun getCompanyName(): String? = prefs.getString("PREF_COMPANY_NAME", null)

    override fun getCompanyId(): String? = prefs.getString("PREF_COMPANY_ID", null)

    override fun setExtension(extension: String?) = prefsEditor.putString("PREF_EXTENSION", extension).apply()

    override fun getExtension(): String? = prefs.getString("PREF_EXTENSION", null)

    /**
     * An inverted flag: true until markFirstLaunchDone writes PREF_FIRST_LAUNCH_DONE, and true
     * again after clearAll.
     */
    override fun isFirstLaunch(): Boolean = !prefs.getBoolean("PREF_FIRST_LAUNCH_DONE", false)

    override fun markFirstLaunchDone() = prefsEditor.putBoolean("PREF_FIRST_LAUNCH_DONE", true).apply()

    override fun getLaunchCount(): Int = prefs.getInt("PREF_LAUNCH_COUNT", 0)

    override fun setLaunchCount(count: Int) = prefsEditor.putInt("PREF_LAUNCH_COUNT", count).apply()

    /**
     * Reads and then writes, so a stored 3 becomes 4; an absent count reads as 0, so the first
     * call stores 1.
     */
    override fun incrementLaunchCount() = setLaunchCount(getLaunchCount() + 1)

    /**
     * Alias of getVoicemailUnreadCount; the matching setter alias also commits synchronously.
     */
    override fun getUnreadVoicemailCount(): Int = getVoicemailUnreadCount()

    override fun setUnreadVoicemailCount(count: Int) = setVoicemailUnreadCount(count)

    override fun setVoicemailEnabled(enabled: Boolean) = prefsEditor.putBoolean("PREF_VOICEMAIL_ENABLED", enabled).apply()

    override fun isVoicemailEnabled(): Boolean = prefs.getBoolean("PREF_VOICEMAIL_ENABLED", false)

    override fun setVoicemailNumber(number: String?) = prefsEditor.putString("PREF_VOICEMAIL_NUMBER", number).apply()

    override fun getVoicemailNumber(): String? = prefs.getString("PREF_VOICEMAIL_NUMBER", null)

    override fun clearVoicemailNumber() = prefsEditor.remove("PREF_VOICEMAIL_NUMBER").apply()

    override fun setCallRecordingEnabled(enabled: Boolean) = prefsEditor.putBoolean("PREF_CALL_RECORDING_ENABLED", enabled).apply()

    override fun isCallRecordingEnabled(): Boolean = prefs.getBoolean("PREF_CALL_RECORDING_ENABLED", false)

    override fun setWifiOnlyEnabled(enabled: Boolean) = prefsEditor.putBoolean("PREF_WIFI_ONLY", enabled).apply()

    override fun isWifiOnlyEnabled(): Boolean = prefs.getBoolean("PREF_WIFI_ONLY", false)

    override fun setEchoCancellationEnabled(enabled: Boolean) = prefsEditor.putBoolean("PREF_ECHO_CANCELLATION", enabled).apply()

    override fun isEchoCancellationEnabled(): Boolean = prefs.getBoolean("PREF_ECHO_CANCELLATION", true)

    override fun setProximitySensorEnabled(enabled: Boolean) = prefsEditor.putBoolean("PREF_PROXIMITY_SENSOR", enabled).apply()

    override fun isProximitySensorEnabled(): Boolean = prefs.getBoolean("PREF_PROXIMITY_SENSOR", true)

    override fun setSpeakerDefault(enabled: Boolean) = prefsEditor.putBoolean("PREF_SPEAKER_DEFAULT", enabled).apply()

    override fun isSpeakerDefault(): Boolean = prefs.getBoolean("PREF_SPEAKER_DEFAULT", false)

    override fun setAutoAnswerEnabled(enabled: Boolean) = prefsEditor.putBoolean("PREF_AUTO_ANSWER", enabled).apply()

    override fun isAutoAnswerEnabled(): Boolean = prefs.getBoolean("PREF_AUTO_ANSWER", false)

    override fun isVideoEnabled(): Boolean = prefs.getBoolean("PREF_VIDEO_ENABLED", true)

    override fun isLocationAllowed(): Boolean = prefs.getBoolean("PREF_LOCATION_ALLOWED", false)

    override fun setBatteryOptimizationAsked(asked: Boolean) = prefsEditor.putBoolean("PREF_BATTERY_OPTIMIZATION_ASKED", asked).apply()

    override fun isBatteryOptimizationAsked(): Boolean = prefs.getBoolean("PREF_BATTERY_OPTIMIZATION_ASKED", false)

    override fun setLanguage(language: String?) = prefsEditor.putString("PREF_LANGUAGE", language).apply()

    override fun getLanguage(): String? = prefs.getString("PREF_LANGUAGE", null)

    override fun setRingtoneVolume(volume: Int) = prefsEditor.putInt("PREF_RINGTONE_VOLUME", volume).apply()

    override fun getRingtoneVolume(): Int = prefs.getInt("PREF_RINGTONE_VOLUME", -1)

    override fun setSelectedTab(tab: Int) = prefsEditor.putInt("PREF_SELECTED_TAB", tab).apply()

    override fun getSelectedTab(): Int = prefs.getInt("PREF_SELECTED_TAB", 0)

    /**
     * Writes false rather than removing the key; isOnboardingShown reads false either way.
     */
    override fun resetOnboarding() = setOnboardingShown(false)

    /**
     * isDndEnabled and isDndScheduled are aliases for the silent-mode flag and the silent-mode
     * schedule flag.
     */
    override fun isDndEnabled(): Boolean = isSilentModeEnabled()

    override fun isDndScheduled(): Boolean = isSilentModeScheduled()

    /**
     * Alias over PREF_LAST_SYNC_DATE, so getLastSyncTime returns -1 while no sync date is stored.
     */
    override fun setLastSyncTime(time: Long) = setLastSyncDate(time)

    override fun getLastSyncTime(): Long = getLastSyncDate()

    override fun clearLastDialedNumber() = prefsEditor.remove("PREF_LAST_DIALED_NUMBER").apply()

    override fun clearCallerId() {
        prefsEditor
            .remove("CALLER_ID_TYPE")
            .remove("CALLER_ID_NAME")
            .remove("CALLER_ID_PHONE")
            .apply()
    }

    /**
     * Clears every key in the generic group only. The disco and permissions groups, the versioning
     * file and the in-memory SIP password stay, so the migrations do not run again.
     */
    override fun clearAll() = prefsEditor.clear().apply()

    /**
     * Returns the result of commit, true once the id is on disk; the write is synchronous.
     */
    override fun saveClientInstanceId(id: Long): Boolean = prefsEditor.putLong("PREF_CLIENT_INSTANCE_ID", id).commit()

    override fun getClientInstanceId(): Long = prefs.getLong("PREF_CLIENT_INSTANCE_ID", 0L)

    /**
     * Counts the filled slots of the ten last call dates addLastCallDate keeps.
     */
    override fun getCallsCount(): Int = (0 until 10).count { prefs.getLong("PREF_LAST_CALL_DATE$it", 0L) != 0L }

    /**
     * The three keys are resolved once, when the class is first initialized and before any
     * instance exists. CallScapeApp.getAppResources() must already work at that point. Each key is
     * looked up in AppResources.sparseCache by the same integer that the resource fallback uses.
     */
    companion object {

        val countKey: String
        val deviceFlagKey: String
        val recentRequestsKey: String

        init {
            // keys are read from the string cache first, then from the app resources
            val resources = CallScapeApp.getAppResources()
            val stringCache = AppResources.sparseCache
            countKey = stringCache.get(20) as String? ?: resources.context.getString(20)
            val resources1 = CallScapeApp.getAppResources()
            deviceFlagKey = stringCache.get(6) as String? ?: resources1.context.getString(6)
            val resources2 = CallScapeApp.getAppResources()
            recentRequestsKey = stringCache.get(18) as String? ?: resources2.context.getString(18)
        }
    }
}
