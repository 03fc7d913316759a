/*
 * Drives LoggerRepository over a real Splunk API, assembled from RestApiModule's generated
 * factories on an OkHttp client. An interceptor in that client records each request and answers it
 * without any network. The storage and file interfaces are dynamic proxies that answer only the
 * methods listed and throw on any other call. answerCode and storageType are read when each call
 * happens, so a test can change them between uploads. The tests cover the upload's URL and
 * headers, deleting and archiving the log, source naming, when nothing is sent, the handling of
 * 401 and 500 answers, and which files the rotation filters pick.
 */
package net.evvotec.sip.data.repository.logger

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Proxy
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.ILoggerStorage
import net.evvotec.sip.di.application.RestApiModule
import net.evvotec.sip.di.application.RestApiModule_ProvideConverterFactoryFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideRxJava3CallAdapterFactoryFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideRxJava3RetrofitBuilderFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideSplunkApiFactory
import net.evvotec.sip.utils.http.RestApiServiceGenerator
import net.evvotec.sip.utils.io.IFilesUtil
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import java.io.FilenameFilter
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.log.logger.LogcatPlatformLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sending the app's logs: the repository over the Splunk API as the REST module builds it. The
 * server's answers come from an interceptor; nothing leaves the process. The file utilities are a
 * double (FilesUtil does not compile yet): they record what the repository asks of them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Every request that reaches the interceptor, in order.
     */
    private val sent = mutableListOf<Request>()
    /**
     * Read for each request, so a test may change it between uploads.
     */
    private var answerCode = 200
    /**
     * Returned by the storage proxy on each call, so a test can turn Splunk off partway through.
     */
    private var storageType = RemoteConfigLogsStorageType.SPLUNK
    /**
     * Recreated if missing on every access, so writing a log file never fails for lack of the
     * directory.
     */
    private val dir get() = File(context.filesDir, "logs_json").apply { mkdirs() }
    /**
     * The second argument of each copyFile call, i.e. the name the archive is given.
     */
    private val archived = mutableListOf<String>()
    /**
     * Each deleteFiltered call's directory name and filter, in call order.
     */
    private val pruned = mutableListOf<Pair<String, FilenameFilter>>()
    private lateinit var repository: LoggerRepository

    @Before
    fun setUp() {
        LoggerFactory.initialize(context, LogcatPlatformLogger) // as the app does
        // The interceptor builds the reply itself instead of calling chain.proceed, so every
        // request gets answerCode and a "{}" body.
        val server = Interceptor { chain ->
            sent.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answerCode).message("-")
                .body("{}".toResponseBody()).build()
        }
        val module = RestApiModule()
        // The module's factories are wired by hand the way Dagger would wire them, with Gson
        // supplied through a provider lambda.
        val retrofit = RestApiModule_ProvideRxJava3RetrofitBuilderFactory(
            module, RestApiModule_ProvideRxJava3CallAdapterFactoryFactory(module),
            RestApiModule_ProvideConverterFactoryFactory(module) { Gson() }
        )
        // The generator joins the Retrofit builder with the intercepted client, so the Splunk API
        // it makes goes through the recording interceptor.
        val generator = RestApiServiceGenerator(retrofit.get(), OkHttpClient.Builder().addInterceptor(server).build())
        val splunk = RestApiModule_ProvideSplunkApiFactory(module) { generator }.get()
        val loggerStorage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILoggerStorage::class.java)) { _, m, _ ->
            if (m.name == "getLogsStorageType") storageType else error("unexpected ${m.name}")
        } as ILoggerStorage
        val globalStorage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGlobalStorage::class.java)) { _, m, _ ->
            if (m.name == "getDeviceId") "device-1" else error("unexpected ${m.name}")
        } as IGlobalStorage
        // copyFile and deleteFiltered hand back lazy Completables, so something is recorded only
        // when the repository actually subscribes to the work.
        val files = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IFilesUtil::class.java)) { _, m, args ->
            when (m.name) {
                "getLogsJsonDir" -> dir
                "getLogsDir" -> File(context.filesDir, "logs")
                "copyFile" -> CompletableFromCallable { archived.add(args[1] as String) }
                "deleteFiltered" -> CompletableFromAction { pruned.add((args[0] as File).name to args[1] as FilenameFilter) }
                else -> error("unexpected ${m.name}")
            }
        } as IFilesUtil
        repository = LoggerRepository(splunk, loggerStorage, files, globalStorage)
    }

    /**
     * By default the file holds one JSON line, so it counts as non-empty.
     */
    private fun logFile(name: String, text: String = "{\"m\":1}\n") = File(dir, name).apply { writeText(text) }

    @Test
    fun sendsASessionLogAndLeavesAnArchiveInItsPlace() {
        val log = logFile("session_3.log")
        // blockingAwait waits for the upload to complete, so the request is already recorded.
        repository.uploadToSplunk(log).blockingAwait()

        val request = sent.single()
        assertEquals("/services/collector/raw", request.url.encodedPath)
        assertEquals("device-1", request.url.queryParameter("host"))
        assertEquals("_json", request.url.queryParameter("sourcetype"))
        assertEquals("unite_mobile", request.url.queryParameter("index"))
        assertTrue(request.header("Authorization")!!.startsWith("Splunk "))
        // The upload deletes the log once it completes, on the HTTP thread just after completion is signalled.
        val deadline = System.currentTimeMillis() + 5_000
        while (log.exists() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertFalse(log.exists())
        // "session_3.log" is archived under the name "3.log".
        assertEquals(listOf("3.log"), archived)
    }

    @Test
    fun aSessionLogIsSentUnderItsVersionAndSession() {
        repository.uploadToSplunk(logFile("App_2.54.0.175076053_s-1_0.log")).blockingAwait()
        // "App_2.54.0.175076053_s-1_0.log" is sent with source
        // "sampleapp_Android_2.54.0.175076053_s-1": the version and session are kept, and the
        // trailing "_0" is dropped.
        assertEquals("sampleapp_Android_2.54.0.175076053_s-1", sent.single().url.queryParameter("source"))
    }

    @Test
    fun sendsNothingWhenSplunkIsOffOrTheLogIsEmpty() {
        // An empty log, which is uploaded while Splunk is still on.
        val empty = logFile("session_1.log", "")
        repository.uploadToSplunk(empty).blockingAwait()
        // The second upload runs with logging storage set to NONE.
        storageType = RemoteConfigLogsStorageType.NONE
        val log = logFile("session_2.log")
        repository.uploadToSplunk(log).blockingAwait()
        assertTrue(sent.isEmpty())
        // Neither log is deleted when nothing is sent.
        assertTrue(empty.exists() && log.exists())
    }

    @Test
    fun aRefusedUploadIsDroppedAndAServerFailureReported() {
        // A 401 completes without an error, and the log is archived as "1.log".
        answerCode = 401
        val refused = logFile("session_1.log")
        repository.uploadToSplunk(refused).blockingAwait()
        assertEquals(listOf("1.log"), archived)

        // A 500 surfaces as retrofit's HttpException and adds no archive entry.
        answerCode = 500
        val failed = logFile("session_2.log")
        // runCatching captures the error that blockingAwait rethrows.
        val error = runCatching { repository.uploadToSplunk(failed).blockingAwait() }.exceptionOrNull()
        assertEquals(500, (error as retrofit2.HttpException).code())
        assertEquals(listOf("1.log"), archived)
        // A failed upload keeps its log for the next pass (a delete would follow the error on the HTTP thread at once).
        Thread.sleep(200)
        assertTrue(failed.exists())
    }

    @Test
    fun rotationPrunesSessionLogsThenRolledArchivesButNotTheLiveLog() {
        repository.rotateLogs().blockingAwait()
        // Rotation prunes "logs_json" first and "logs" second.
        assertEquals(listOf("logs_json", "logs"), pruned.map { it.first })
        val (json, logs) = pruned.map { (_, filter) -> filter }
        val names = listOf("s_1.log", "s_2.zip", "app_10.log", "app_10_1.log.gz")
        // The first filter accepts the session .log and .zip files and "app_10.log", but not the
        // .gz file.
        assertEquals(listOf("s_1.log", "s_2.zip", "app_10.log"), names.filter { json.accept(dir, it) })
        // The second filter accepts only the rolled "app_10_1.log.gz".
        assertEquals(listOf("app_10_1.log.gz"), names.filter { logs.accept(dir, it) })
    }
}
