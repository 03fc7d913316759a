/*
 * Runs as a WorkManager job that turns a local log file into a JSON report, zips it and uploads
 * the archive to Firebase Storage. enqueueRequest packs the file path and the meeting, device and
 * settings values into the work's input data. doWork then reads the file, writeUploadFile wraps
 * its lines under a header built by getLogsHeader, and doUploadFile sends the archive. Output
 * names come from the email and meeting code, and checkFileExists marks a name as taken when its
 * archive is already in Storage. Requests share one unique work chain, so uploads run one after
 * another.
 */
package net.evvotec.logger.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.ktx.storage
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.net.UnknownHostException
import kotlin.text.Charsets
import net.evvotec.logger.Analytics
import net.evvotec.logger.createLogUploadFile
import org.json.JSONObject

class LogsUploadWorker(
    private val appContext: Context,
    workParams: WorkerParameters
) : Worker(appContext, workParams) {

    /**
     * Returns the input file only when the path names a regular file with at least one byte. A
     * missing path becomes an empty path, which is not a file, so it also yields null.
     */
    private fun getFile(): File? {
        val file = File(inputData.getString(ARG_FILE) ?: "")
        return if (file.isFile && file.length() > 0) {
            file
        } else null
    }

    private fun getLogsHeader(): JSONObject {
        val info = JSONObject()

        info.put("logs_info", JSONObject().apply {
            put("platform", "android")
            put(
                "device",
                "[${Build.MANUFACTURER}, ${Build.MODEL}, ${Build.DEVICE}]"
            )
            put("os_version", Build.VERSION.SDK_INT)
            put("configuration", inputData.getString(ARG_CONFIG_STRING))
            put("app_name", inputData.getString(ARG_APP_NAME))
            put("debug", false)
            put("version", inputData.getString(ARG_APP_VERSION))
            put("device_id", inputData.getString(ARG_DEVICE_ID))
        })

        info.put("meeting_info", JSONObject().apply {
            put("code", inputData.getString(ARG_CODE))
            put("email", inputData.getString(ARG_EMAIL))
            put("name", inputData.getString(ARG_NAME))
            // The raw map is read here, so a missing or null id, or one stored as another type,
            // becomes 0L and the key is left out. A null attendeeId passed to enqueueRequest ends
            // up this way.
            inputData.keyValueMap[ARG_ATTENDEE_ID].let { it as? Long ?: 0L }.also {
                if (it != 0L) put("attendee_id", it)
            }
        })

        // Records each permission's grant state at the moment the job runs, not when the request
        // was enqueued.
        info.put("user_permissions", JSONObject().apply {
            LOGGED_PERMISSIONS.forEach { perm ->
                val status = ContextCompat.checkSelfPermission(
                    appContext,
                    perm
                ) == PackageManager.PERMISSION_GRANTED
                put(perm, if (status) "granted" else "declined")
            }
        })

        info.put("general_settings", JSONObject().apply {
            // Null flags from enqueueRequest are stored as null, which getBoolean treats as
            // absent, so these defaults apply.
            put("enable_dscp", inputData.getBoolean(ARG_ENABLE_DSCP, true))
            put("ice_transports_relay", inputData.getBoolean(ARG_ICE_TRANSPORTS_RELAY, false))
            put("video_quality_cellular", inputData.getString(ARG_VIDEO_QUALITY_CELLULAR))
            put("video_quality_wifi", inputData.getString(ARG_VIDEO_QUALITY_WIFI))
        })

        // Only hosts get the security section; a null or missing is_host counts as false.
        val isHost = inputData.getBoolean(ARG_IS_HOST, false)
        if (isHost) {
            info.put("security_settings", JSONObject().apply {
                put("can_mute_others", inputData.getBoolean(ARG_CAN_MUTE_OTHERS, true))
                put("auto_lock_meeting", inputData.getBoolean(ARG_AUTO_LOCK_MEETING, false))
                put("can_unmute_audio", inputData.getBoolean(ARG_CAN_UNMUTE_AUDIO, true))
                put("can_share_screen_or_video",
                    inputData.getBoolean(ARG_CAN_SHARE_SCREEN_OR_VIDEO, true))
                put("can_unmute_webcam", inputData.getBoolean(ARG_CAN_UNMUTE_WEBCAM, true))
            })
        }

        return info
    }

    private fun getOutputFile(): File? {
        val safeEmail = (inputData.getString(ARG_EMAIL) ?: "unknown").let {
            if (it.length <= MAX_EMAIL_LENGTH) it else it.substring(0, MAX_EMAIL_LENGTH)
        }
        val safeCode = inputData.getString(ARG_CODE) ?: "000-000-000"
        // The lambda reports a candidate as taken when it exists on disk or its archive is already
        // in Storage. checkFileExists blocks on a network call, so this must run off the main
        // thread, as doWork does.
        return appContext.createLogUploadFile("$safeEmail${"_"}$safeCode") { file: File ->
            file.exists() || checkFileExists(file)
        }
    }

    private fun writeUploadFile(
        file: File
    ): File? {
        try {
            val result = getOutputFile()
            if (result != null) {
                BufferedWriter(
                    OutputStreamWriter(FileOutputStream(result), Charsets.UTF_8)
                ).use { writer ->
                    var isFirst = true
                    writer.write("""{
"info": ${getLogsHeader()},
"log": [
""")
                    // Each source line is copied as is as one array element, with ",\n" between
                    // elements, so the result is valid JSON only if every line is itself a JSON
                    // value. For example, lines {"a":1} and {"b":2} give [{"a":1},\n{"b":2}], and
                    // an empty source gives an empty array.
                    file.forEachLine { line ->
                        if (!isFirst) {
                            writer.write(",\n")
                        } else isFirst = false
                        writer.write(line)
                    }
                    writer.write("""
]
}""")
                    writer.flush()
                }
            }
            return result
        } catch (e: Exception) {
            return null
        }
    }

    private fun checkFileExists(file: File): Boolean {
        // The id is the name without its extension plus ".zip", the same rule doWork uses, so
        // this probe checks the object name the archive is uploaded under. For example,
        // "a@b.com_1.json" becomes "a@b.com_1.zip".
        val fileId = file.name.substringBeforeLast('.').plus(".zip")
        val fileRef = Firebase.storage.reference
            .child("$FIREBASE_LOGS_DIR/$fileId")
        // A found object means true. On failure, only a StorageException cause with
        // ERROR_OBJECT_NOT_FOUND means false, so any other error, such as a network failure,
        // counts as the name being taken.
        return try {
            Tasks.await(fileRef.metadata)
            true
        } catch (e: Exception) {
            (e.cause as? StorageException)?.errorCode != StorageException.ERROR_OBJECT_NOT_FOUND
        }
    }

    private fun doUploadFile(
        file: File
    ): Result {
        val fileRef = Firebase.storage.reference
            .child("$FIREBASE_LOGS_DIR/${file.name}")

        return try {
            // Tasks.await blocks this worker thread until the upload finishes and rethrows any
            // failure, which lands in the catch below.
            Tasks.await(fileRef.putFile(file.toUri()))

            file.safeDelete()

            Result.success()
        } catch (e: Exception) {
            // The archive is deleted on every outcome; a retry runs doWork again, which rebuilds
            // the archive from the input file. Only a missing host or a checksum mismatch retries.
            // Every other failure ends as success, so later work in the chain still runs.
            file.safeDelete()
            if (e is UnknownHostException) {
                Result.Retry()
            } else (e.cause as? StorageException)?.let {
                if (it.errorCode == StorageException.ERROR_INVALID_CHECKSUM) {
                    Result.Retry()
                } else Result.success()
            } ?: Result.success()
        }
    }

    override fun doWork(): Result {
        val sourceFile = getFile()
        // Size in whole KiB by integer division: 1500 bytes gives 1 and is logged, while 900 bytes
        // gives 0 and logs nothing. A missing file also gives 0.
        val fileSize = (sourceFile?.length() ?: 0) / 1024L
        if (fileSize > 0) {
            Analytics.logEvent("Mobile App - Logs file upload") {
                putLong("size", fileSize)
            }
        }
        // Missing or empty input is not treated as an error, so the job succeeds instead of
        // retrying.
        if (sourceFile == null) {
            return Result.success()
        }
        val uploadFile = writeUploadFile(sourceFile) ?: return Result.success()
        val fileId = uploadFile.name.substringBeforeLast('.').plus(".zip")
        val uploadArchiveFile = uploadFile.createArchive(fileId) ?: return Result.success()
        // The JSON copy is deleted only after the archive exists. If archiving returned null, the
        // early return above skips this delete.
        uploadFile.safeDelete()
        return doUploadFile(uploadArchiveFile)
    }

    companion object {

        private const val MAX_EMAIL_LENGTH = 100
        /**
         * Every archive is uploaded and probed under this folder, as logs_v2/Android/<name>.zip.
         */
        private const val FIREBASE_LOGS_DIR = "logs_v2/Android"
        private const val ARG_FILE = "file"
        private const val ARG_EMAIL = "email"
        private const val ARG_CODE = "code"
        private const val ARG_NAME = "name"
        private const val ARG_ATTENDEE_ID = "attendee_id"
        private const val ARG_ATTENDEE_LOGIN_ID = "attendee_login_id"
        private const val ARG_ENABLE_DSCP = "enable_dscp"
        private const val ARG_ICE_TRANSPORTS_RELAY = "ice_transports_relay"
        private const val ARG_VIDEO_QUALITY_CELLULAR = "video_quality_cellular"
        private const val ARG_VIDEO_QUALITY_WIFI = "video_quality_wifi"
        private const val ARG_CAN_MUTE_OTHERS = "can_mute_others"
        private const val ARG_AUTO_LOCK_MEETING = "auto_lock_meeting"
        private const val ARG_CAN_UNMUTE_AUDIO = "can_unmute_audio"
        private const val ARG_CAN_SHARE_SCREEN_OR_VIDEO = "can_share_screen_or_video"
        private const val ARG_CAN_UNMUTE_WEBCAM = "can_unmute_webcam"
        private const val ARG_IS_HOST = "is_host"
        private const val ARG_APP_NAME = "app_name"
        private const val ARG_CONFIG_STRING = "configuration_string"
        private const val ARG_APP_VERSION = "app_version"
        private const val ARG_DEVICE_ID = "device_id"
        private val LOGGED_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
        )

        @JvmStatic
        fun enqueueRequest(
            appContext: Context, file: File, email: String?, name: String?, code: String?,
            attendeeId: Long?, attendeeLoginId: Long?, enableDscp: Boolean?,
            iceTransportsRelay: Boolean?, qualityCellular: String,
            qualityWifi: String, canMuteOthers: Boolean?, autoLockMeeting: Boolean?,
            canUnmuteAudio: Boolean?, canShareScreenOrVideo: Boolean?, canUnmuteWebcam: Boolean?,
            isHost: Boolean?, appName: String, configurationString: String,
            appVersion: String, deviceId: String
        ) {
            // The job waits until the device has a network connection and is idle, so it may stay
            // pending for a long time while the device is in use.
            val request = OneTimeWorkRequest.Builder(LogsUploadWorker::class.java).apply {
                setConstraints(Constraints.Builder().apply {
                    setRequiredNetworkType(NetworkType.CONNECTED)
                    setRequiresDeviceIdle(true)
                }.build())
                // Only the path is stored, so the file must still exist when the job runs;
                // otherwise getFile returns null and the job ends without uploading.
                setInputData(workDataOf(
                    ARG_FILE to file.absolutePath,
                    ARG_EMAIL to email,
                    ARG_CODE to code,
                    ARG_NAME to name,
                    ARG_ATTENDEE_ID to attendeeId,
                    ARG_ATTENDEE_LOGIN_ID to attendeeLoginId,
                    ARG_ENABLE_DSCP to enableDscp,
                    ARG_ICE_TRANSPORTS_RELAY to iceTransportsRelay,
                    ARG_VIDEO_QUALITY_CELLULAR to qualityCellular,
                    ARG_VIDEO_QUALITY_WIFI to qualityWifi,
                    ARG_CAN_MUTE_OTHERS to canMuteOthers,
                    ARG_AUTO_LOCK_MEETING to autoLockMeeting,
                    ARG_CAN_UNMUTE_AUDIO to canUnmuteAudio,
                    ARG_CAN_SHARE_SCREEN_OR_VIDEO to canShareScreenOrVideo,
                    ARG_CAN_UNMUTE_WEBCAM to canUnmuteWebcam,
                    ARG_IS_HOST to isHost,
                    ARG_APP_NAME to appName,
                    ARG_CONFIG_STRING to configurationString,
                    ARG_APP_VERSION to appVersion,
                    ARG_DEVICE_ID to deviceId
                ))
            }.build()
            // All requests join the unique chain named upload_logs_file. APPEND runs a new request
            // after those already queued, and if an earlier one fails or is cancelled, the later
            // ones in the chain fail or are cancelled too.
            WorkManagerImpl.getInstance(appContext)
                .enqueueUniqueWork("upload_logs_file", ExistingWorkPolicy.APPEND, request)
        }

    }

}
