/*
 * Manages the app's log files on disk and their upload to Splunk. flushLogs wipes both log
 * locations outright, while rotateLogs deletes only the files its filters accept. uploadToSplunk
 * sends one JSON log file as a multipart part, tagged with a source name parsed from the file
 * name. It then copies the file under a shortened name and deletes the original. The upload runs
 * only when remote config selects SPLUNK storage.
 */
package net.evvotec.sip.data.repository.logger

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.data.datasource.rest.apis.log.SplunkApi
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.ILoggerStorage
import net.evvotec.sip.domain.repository.logger.ILoggerRepository
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import java.io.File
import java.io.FilenameFilter
import java.util.UUID
import java.util.regex.Pattern

class LoggerRepository(
    private val splunkApi: SplunkApi,
    private val loggerStorage: ILoggerStorage,
    private val filesUtil: IFilesUtil,
    private val globalStorage: IGlobalStorage
) : ILoggerRepository {

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.File,
        AppFeature.Common
    )

    /**
     * Deletes the JSON log directory and the plain log location without any filter.
     */
    override fun flushLogs() {
        filesUtil.deleteFile(filesUtil.getLogsJsonDir())
        filesUtil.deleteFile(filesUtil.getLogsDir())
    }

    override fun getLogsStorageType(): RemoteConfigLogsStorageType =
        loggerStorage.getLogsStorageType()

    override fun uploadToSplunk(file: File): Completable {
        // A non-SPLUNK storage type, a missing file or an empty file completes at once, and the
        // file is left in place.
        return if (loggerStorage.getLogsStorageType() != RemoteConfigLogsStorageType.SPLUNK ||
            !file.exists() || file.length() <= 0L
        ) {
            Completable.complete()
        } else {
            val requestFile: RequestBody = file.asRequestBody("application/json".toMediaType())
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData(file.name, file.name, requestFile)
            // The fallback source name is kept when the name does not match or matching throws,
            // since runCatching discards any exception.
            var name = defaultArchiveName
            runCatching {
                val matcher = archiveNamePattern.matcher(file.name)
                if (matcher.matches()) {
                    val branch = matcher.group(1)
                    val version = matcher.group(2)
                    // For "app_main-dev_1.2.3_42.log", group 1 is "main-dev" and group 2 is
                    // "1.2.3", giving "sampleapp_Android_main_dev_1.2.3".
                    name =
                        "sampleapp_Android_" + branch?.replace('-', '_', true) + "_" + version
                }
            }
            // Upload, copy and delete run in sequence. A swallowed upload error still lets the
            // copy and delete run, while a passed-on error stops the chain and keeps the file.
            return splunkApi.sendLogEntry(
                filePart = body,
                source = name,
                host = globalStorage.getDeviceId() ?: "unknown",
                sourcetype = "_json"
            ).onErrorComplete {
                logger.logWarningWithMessage(it, "log upload failed " + file.name, null)
                // Client errors are swallowed, any other failure is passed on
                it is HttpException && retryStatusCodes.contains(it.code())
            }.andThen(
                filesUtil.copyFile(
                    file,
                    file.name.substringAfterLast('_')
                ).onErrorComplete {
                    logger.logWarningWithMessage(it, "failed to create log archive " + file.name, null)
                    // A copy failure is always swallowed, so the original is still deleted once
                    // the upload step has completed.
                    true
                }
            ).doOnComplete { file.delete() }
        }
    }

    override val logsDirectory: File
        get() = filesUtil.getLogsJsonDir()

    override val logFile: File
        get() = filesUtil.getLogsDir()

    /**
     * The JSON directory is filtered first. The log directory is filtered only after that
     * completes, and an error in the first step skips the second.
     */
    override fun rotateLogs(): Completable {
        return filesUtil.deleteFiltered(filesUtil.getLogsJsonDir(), logFilesFilter)
            .andThen(filesUtil.deleteFiltered(filesUtil.getLogsDir(), cacheFilesFilter))
    }

    private companion object {
        /**
         * An upload failing with one of these HTTP codes is treated as finished instead of as an
         * error.
         */
        private val retryStatusCodes = arrayOf(400, 401, 403)

        private val archiveNamePattern: Pattern = Pattern.compile(
            "[^_]+_([^_]+)_(.+)_\\d+\\.log",
            Pattern.DOTALL
        )

        /**
         * The UUID is drawn once when the companion is initialised, so every unmatched file in one
         * process run shares this source name.
         */
        private val defaultArchiveName =
            "sampleapp_Android_2.54.0.175076053_release_${UUID.randomUUID()}"

        /**
         * Both filters judge only the file name and ignore the directory argument.
         */
        private val cacheFilesFilter by lazy {
            FilenameFilter { _, name -> CacheFilesFilter.isAcceptable(name) }
        }

        private val logFilesFilter by lazy {
            FilenameFilter { _, name -> LogsFilesFilter.isAcceptable(name) }
        }
    }
}
