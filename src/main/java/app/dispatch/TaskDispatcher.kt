package app.dispatch

import android.database.Cursor
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.google.android.gms.common.ConnectionResult
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.db.DataManagerVoicemails
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookStorage
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.MobileContactsSyncHelper
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.FederatedChannelsIQResult
import net.evvotec.sip.data.datasource.xmpp.wrappers.FederatedChannelsQuery
import net.evvotec.sip.data.datasource.xmpp.wrappers.MucXmppLibWrapper
import net.evvotec.sip.data.model.voicemail.VoicemailDbEntitiesData
import net.evvotec.sip.data.model.voicemail.VoicemailDbEntity
import net.evvotec.sip.data.repository.call.CallHistoryRepository
import net.evvotec.sip.data.repository.configuration.ConfigurationRepository
import net.evvotec.sip.data.repository.settings.FmFmSettingsRepository
import net.evvotec.sip.data.repository.settings.theme.ThemeRepository
import net.evvotec.sip.data.repository.suggestions.SuggestionsRepository
import net.evvotec.sip.domain.interactors.callforwarding.CallForwardingInteractor
import net.evvotec.sip.domain.interactors.contact.CropPhotoInteractor
import net.evvotec.sip.domain.interactors.releasenotes.ReleaseNotesInteractor
import net.evvotec.sip.domain.model.configuration.MessagingConfiguration
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.ReplyMessage
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.domain.model.suggestions.Suggestion
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.gcm.SubscribePushTokenWorker
import net.evvotec.sip.ui.service.messaging.FastReplyWorker
import net.evvotec.sip.utils.io.FilesUtil
import net.evvotec.sip.utils.io.IOUtils
import net.evvotec.sip.workers.FcmRegistrationWorker
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.db.DbUtils
import net.evvotec.sipdata.utils.db.QueryParams
import net.evvotec.sipdata.db.SoftphoneContract
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Optional
import java.util.concurrent.Callable

/**
 * Runs one of several jobs chosen by kind and casts target to the type that job needs. A target of
 * another type throws ClassCastException, and any kind not listed falls to the last branch, which
 * expects an FcmRegistrationWorker.
 */
class TaskDispatcher(val target: Any?, val kind: Int) :
    Callable<Any?> {
    override fun call(): Any? {
        val target = target
        return when (kind) {
            0 -> {
                val result = ArrayList<Suggestion>()
                val type = Suggestion.Type.TOUR_CONTACTS_SYNC
                target as SuggestionsRepository
                if (!target.prefs.isSuggestionDismissed(
                        "CONTACTS_SYNC"
                    )
                ) {
                    result.add(
                        Suggestion()
                    )
                }
                result.toList()
            }

            // Without a token the header becomes "Bearer " with nothing after it, and the request
            // still carries the header.
            1 -> mapOf(
                Pair(
                    "Authorization", "Bearer ${
                        (target as CallForwardingInteractor)
                            .refreshTokenRepository.getToken(
                                "scope.callforwarding"
                            )?.accessToken.orEmpty()
                    }"
                )
            )

            2 -> {
                val interactor =
                    (target as ReleaseNotesInteractor)
                val id =
                    interactor.globalStorage.getRetryCount()
                // A stored value of 0 makes this call store 175076053 and return no notes. Later
                // calls then return the first description whose version is above the stored value
                // and at most 175076053.
                if (id != 0) {
                    // Newest release notes version known to this build
                    val description = interactor.descriptions.firstOrNull {
                        val version = it.getReleaseNotesVersion()
                        // The lower bound is exclusive and the upper one inclusive. For example,
                        // with id 5, versions 5 and 175076054 are skipped and 6 qualifies. Among
                        // several matches, list order decides, not the highest version.
                        id + 1 <= version && version <= 175076053
                    }
                    description?.getReleaseNotes() ?: ReleaseNotes.EMPTY
                } else {
                    interactor.globalStorage.setRetryLimit(
                        175076053
                    )
                    ReleaseNotes.EMPTY
                }
            }

            3 -> CrashlyticsCore.b(target as CrashlyticsCore)

            4 -> FirebaseInstallations.a(target as FirebaseInstallations)

            5 -> (target as RemoteConfigComponent)
                .default

            6 -> (target as ConfigStorageClient)
                .read()

            7 -> {
                target as DataManagerVoicemails
                val voicemailsData = VoicemailDbEntitiesData()
                val query = QueryParams()
                query.uri = SoftphoneContract.Voicemails.CONTENT_URI
                query.sortOrder = "date DESC"
                var cursor: Cursor? = null
                try {
                    cursor = target.context.contentResolver.query(
                        query.uri,
                        query.projection,
                        query.selection,
                        query.selectionArgs,
                        query.sortOrder
                    )
                    // A null cursor and an empty result both give count 0 and an empty array, so
                    // entities is never null.
                    if (cursor != null && cursor.moveToFirst()) {
                        val rows = ArrayList<VoicemailDbEntity>()
                        do {
                            rows.add(DataManagerVoicemails.fromCursor(cursor))
                        } while (cursor.moveToNext())
                        // Every row has been read by this point, so count equals the number of
                        // entities.
                        voicemailsData.count = cursor.count
                        voicemailsData.entities = rows
                            .toTypedArray<VoicemailDbEntity>()
                    } else {
                        voicemailsData.count = 0
                        voicemailsData.entities =
                            arrayOfNulls<VoicemailDbEntity>(0)
                    }
                } finally {
                    // This runs in finally, so the cursor is closed even when fromCursor throws
                    // partway through.
                    DbUtils.closeQuietly(cursor)
                }
                voicemailsData
            }

            8 -> {
                (target as AndroidPhoneBookStorage)
                    .refresh()
                Unit
            }

            9 -> {
                (target as MobileContactsSyncHelper).reader
                    .readContacts()
            }

            10 -> {
                val xmppLibWrapper =
                    (target as MucXmppLibWrapper)
                        .commonWrapper
                xmppLibWrapper.connectionGuard
                    .execute(
                        "getCompanySmsGroups()",
                        FederatedChannelsQuery(
                            xmppLibWrapper,
                            1
                        )
                    ) as Collection<*>
            }

            11 -> {
                val gateway =
                    (target as SingleUserChatGateway)
                val commonWrapper = gateway.xmppLibWrapper
                // This fails before any query is sent if the recent manager is missing.
                if (commonWrapper.recentManager == null) {
                    throw IllegalStateException(
                        "mRecentManager is null"
                    )
                }
                val iqResult =
                    commonWrapper.connectionGuard
                        .execute(
                            "queryFederatedChannels()",
                            FederatedChannelsQuery(
                                commonWrapper,
                                0
                            )
                        ) as FederatedChannelsIQResult
                iqResult.getJids()
            }

            12 -> {
                val storage =
                    (target as CallHistoryRepository)
                        .storage
                storage.dao.loadCallHistory()
            }

            13 -> {
                val rawConfig =
                    (target as ConfigurationRepository)
                        .storage.getMessagingConfig()
                // Blank config raises the same JSONException type as malformed JSON, so callers
                // handle one exception. Server, Port, Login and Password are required and throw
                // when missing, while Domain is optional.
                if (TextUtil.isEmpty(rawConfig)) {
                    throw JSONException("Empty source")
                }
                val configJson = JSONObject(rawConfig)
                MessagingConfiguration(
                    configJson.getString("Server"),
                    configJson.getInt("Port"),
                    configJson.getString("Login"),
                    configJson.getString("Password"),
                    configJson.optString("Domain")
                )
            }

            14 -> {
                val repository =
                    (target as FmFmSettingsRepository)
                // The cached settings only serve as a flag that settings were obtained. The value
                // returned is the local copy.
                if (repository.cachedFmFmSettings != null) {
                    repository.localFmFmSettings
                } else {
                    throw IllegalStateException(
                        "FmFm settings are not obtained"
                    )
                }
            }

            15 -> {
                val response =
                    target as ResponseBody
                // The file name is fixed, so each download overwrites the previous greeting.
                val file = File(
                    CallScapeApp.appComponent.context.filesDir
                        .absolutePath,
                    "greeting.ogg"
                )
                val buffer = ByteArray(4096)
                var input: InputStream? = null
                var fos: FileOutputStream? = null
                try {
                    input = response.byteStream()
                    fos = FileOutputStream(file)
                    // This copies in 4096-byte chunks until read returns -1.
                    while (true) {
                        val read = input.read(buffer)
                        if (read != -1) {
                            fos.write(buffer, 0, read)
                        } else {
                            break
                        }
                    }
                    fos.flush()
                    // This returns from inside try, and finally still closes both streams.
                    return file.absolutePath
                } catch (e: IOException) {
                    // Any read or write failure reaches the caller as a network error rather than
                    // an IOException.
                    throw RestApiUnexpectedResponse.NetworkError()
                } finally {
                    // Close failures never replace the result or the thrown error. They are logged
                    // for the input and ignored for the output.
                    if (input != null) {
                        try {
                            input.close()
                        } catch (e: Exception) {
                            IOUtils.logger.exception(e, null)
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close()
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            16 -> {
                val repository =
                    (target as ThemeRepository)
                val id = repository.themePrefs.getThemeId()
                var theme =
                    repository.themes.find { it.id == id }
                // An unknown or stale stored id falls back to Theme.System, so the Optional is
                // never empty.
                if (theme == null) {
                    theme = Theme.System
                }
                repository.logger.d("[getCurrentTheme, theme = $theme, theme switching enabled]", null)
                Optional.of(theme)
            }

            17 -> {
                (target as () -> Any?).invoke()
            }

            18 -> {
                (target as CropPhotoInteractor)
                    .localFilesRepository
                    .getDirectory(
                        "avatars",
                        true
                    )
            }

            19 -> {
                val workInput =
                    (target as FastReplyWorker)
                        .inputData
                // chatJid, userJid, replyText and repliedMessageId are required and throw
                // IllegalArgumentException when absent. timestamp defaults to 0, the flags default
                // to false and the subtype defaults to the first enum value.
                val chatJid = workInput.getString(
                    "chatJid"
                )
                    ?: throw IllegalArgumentException(
                        "Reply message does not contain chat jid"
                    )
                val timestamp =
                    (workInput.keyValueMap["timestamp"]
                            as? Long) ?: 0L
                val userJid = workInput.getString(
                    "userJid"
                )
                    ?: throw IllegalArgumentException(
                        "Reply message does not contain user jid"
                    )
                val text = workInput.getString(
                    "replyText"
                )
                    ?: throw IllegalArgumentException(
                        "Reply message does not contain text"
                    )
                // The flag is read as a Byte, and any nonzero value counts as true. A value stored
                // under another type reads as false.
                val isIncoming =
                    (workInput.keyValueMap["isIncoming"]
                            as? Byte ?: 0.toByte() != 0.toByte())
                val isGroupChat =
                    (workInput.keyValueMap["isGroupChat"]
                            as? Byte ?: 0.toByte() != 0.toByte())
                // A stored index beyond the enum size throws ArrayIndexOutOfBoundsException.
                val type =
                    MessageSubType.values()[(workInput.keyValueMap["messageSubType"]
                            as? Int) ?: 0]
                val repliedId = workInput.getString(
                    "repliedMessageId"
                )
                    ?: throw IllegalArgumentException(
                        "Reply message does not contain original message id"
                    )
                ReplyMessage(
                    chatJid,
                    timestamp,
                    userJid,
                    text,
                    isIncoming,
                    isGroupChat,
                    type,
                    repliedId
                )
            }

            20 -> {
                val buffer = StringBuilder()
                val filesUtil = target as FilesUtil
                // This gives, for example, <filesDir>/MobileSipLogs.zip. Each run writes to the
                // same path.
                val output =
                    buffer.append(filesUtil.context.filesDir.absolutePath)
                        .append(File.separator)
                        .append("MobileSipLogs.zip")
                        .toString()
                val sources = arrayOf<File>(
                    filesUtil.getLogsDir()
                )
                // The result is empty when zipFiles returns null.
                Optional.ofNullable(
                    filesUtil.zipFiles(
                        sources,
                        output
                    )
                )
            }

            else -> {
                // Any ACTION_TYPE other than ACTION_UNREGISTER, including none at all, takes the
                // registration path.
                val worker =
                    (target as FcmRegistrationWorker)
                val input = worker.getInputData()
                val globalStorage =
                    worker.globalStorage
                val actionType = input.getString(
                    "ACTION_TYPE"
                )
                val unregister =
                    actionType == "ACTION_UNREGISTER"
                val log = worker.logger
                val wm = worker.workManager
                if (unregister) {
                    // These steps run in order, and the first exception skips the rest. If
                    // deleteToken fails, the installation is not deleted and storage is not reset.
                    // The error is only logged.
                    try {
                        FirebaseMessaging.getInstance().deleteToken()
                        FirebaseInstallations.getInstance().delete()
                        wm.b(
                            "oneTimeSendPushTokenWorker"
                        )
                        wm.b(
                            "periodicSendPushTokenWorker"
                        )
                        globalStorage.setServerAddress(null)
                        globalStorage.setTransportFlag(false)
                        log.d("Token deleted", null)
                    } catch (error: Exception) {
                        log.error(
                            error,
                            "Failed to complete token deletion",
                            null
                        )
                    }
                } else {
                    val userSessionManager = worker.userSessionManager
                    // Without a session nothing is scheduled or changed, and the branch still ends
                    // with the same result.
                    if (userSessionManager.checkSession()) {
                        val ctx = worker.applicationContext
                        val appConfigRepository: IAppConfigRepository =
                            userSessionManager.getUserComponent().appConfigRepository()
                        val google =
                            worker.googleApiAvailability
                        val hasServices =
                            google.isGooglePlayServicesAvailable(ctx) ==
                                    ConnectionResult.SUCCESS
                        // Push registration is attempted only when Play services report SUCCESS.
                        // Any other status takes the branch below.
                        if (hasServices) {
                            // The one-time request waits until a network connection is available.
                            val constraints: Constraints =
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            val builder =
                                OneTimeWorkRequest.Builder(
                                    SubscribePushTokenWorker::class.java as Class<out ListenableWorker>
                                )
                            // These flags tell the worker to act only on a changed token and that
                            // this run is not the periodic one.
                            val data = Data.Builder()
                                .putBoolean(
                                    "sendOnlyIfNewToken",
                                    true
                                )
                                .putBoolean(
                                    "periodicWork",
                                    false
                                )
                                .build()
                            // REPLACE here means a pending one-time request of the same name gives
                            // way to this one. KEEP below leaves an existing periodic schedule in
                            // place.
                            wm.e(
                                "oneTimeSendPushTokenWorker",
                                ExistingWorkPolicy.REPLACE,
                                ((builder.setInputData(data) as OneTimeWorkRequest.Builder)
                                    .setConstraints(constraints) as OneTimeWorkRequest.Builder)
                                    .d(5L, SubscribePushTokenWorker.intervalUnit)
                                    .a() as OneTimeWorkRequest
                            )
                            SubscribePushTokenWorker.schedulePeriodicSync(
                                wm,
                                appConfigRepository,
                                ExistingWorkPolicy.KEEP
                            )
                        } else {
                            log.d(
                                "Google services is not available.",
                                null
                            )
                            wm.b(
                                "oneTimeSendPushTokenWorker"
                            )
                            wm.b(
                                "periodicSendPushTokenWorker"
                            )
                        }
                    }
                }
                // The same result is returned on every path, including failed unregistration and
                // missing services.
                ListenableWorker.Result.a()
            }
        }
    }
}
