/*
 * Gives REST calls in both RxJava 1 (rx) and RxJava 2 (io.reactivex) the same error path. Each
 * transformer logs the upstream error tagged with an errorSource label, then replaces it with an
 * ExceptionWithErrorCode. The conversion keeps an existing ExceptionWithErrorCode, fills the
 * category, HTTP code and error name from a Retrofit HttpException, and marks I/O failures. It
 * always sets the description to the errorSource label.
 */
package net.evvotec.sip.data.utils.rx

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import java.io.IOException
import net.evvotec.sip.data.model.RestApiNotModifiedResponse
import net.evvotec.sipdata.utils.exception.ExceptionWithErrorCode
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import rx.Completable
import rx.Single

class RestApiTransformers {
    /**
     * Created on first use through getLogger.
     */
    private val logger: Lazy<ILogger> = lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.HTTPS,
        AppFeature.Common
    )

    private fun logRestError(e: Throwable, errorSource: String) {
        // A not-modified response is logged at info level rather than as an error.
        if (e is RestApiNotModifiedResponse) {
            getLogger().info("[errorSource:$errorSource, RestApiNotModifiedResponse received]", null)
        } else {
            getLogger().error(e, "[errorSource:$errorSource]", null)
        }
    }

    private fun Throwable.toExceptionWithErrorCode(description: String): ExceptionWithErrorCode {
        // An error that already carries a code is reused as is, but the apply block below still
        // overwrites its description.
        return if (this is ExceptionWithErrorCode) {
            this
        } else {
            val exception = ExceptionWithErrorCode(this)
            if (this is HttpException) {
                // category 2: HTTP failure
                exception.category = 2
                exception.code = this.code()
                val response: Response<*>? = this.response()
                if (response != null) {
                    val headers = response.headers()
                    // Either header may be absent, and a null one is written into reason as the
                    // text "null".
                    val xErrCode = headers["X-Error-Code"]
                    val xErrMessage = headers["X-Error-Message"]
                    // The header name is applied first, then replaced by an "error" field from the
                    // JSON error body if one is present.
                    if (!xErrCode.isNullOrEmpty()) {
                        exception.errorName = xErrCode
                    }
                    exception.reason =
                        "[X-Error-Code:${xErrCode}, X-Error-Message:${xErrMessage}]"
                    val errorBody: ResponseBody? = response.errorBody()
                    if (errorBody != null) {
                        try {
                            // Reading the body as a string consumes it. Invalid JSON is only
                            // logged, so the exception keeps whatever was set from the headers.
                            val jObjError = JSONObject(errorBody.string())
                            if (jObjError.has("error")) {
                                exception.errorName = jObjError.getString("error")
                            }
                        } catch (e: Exception) {
                            getLogger().error(e, "error parsing response errorBody", null)
                        }
                    }
                }
            } else if (this is IOException) {
                // category 1: I/O failure
                exception.category = 1
            }
            // Errors that are neither HTTP nor I/O keep whatever category the
            // ExceptionWithErrorCode constructor gives.
            exception
        }.apply {
            this.description = description
        }
    }

    /**
     * Logging happens in doOnError before the error is replaced. The log therefore shows the
     * original throwable, while downstream sees only the converted one.
     */
    fun completableErrorHandler(errorSource: String): Completable.Transformer =
        Completable.Transformer { upstream ->
            upstream
                .doOnError { t ->
                    logRestError(t, errorSource)
                }.onErrorResumeNext { t ->
                    Completable.error(t.toExceptionWithErrorCode(errorSource))
                }
        }

    fun <T> singleErrorHandler(errorSource: String): Single.Transformer<T, T> =
        Single.Transformer<T, T> { upstream ->
            upstream
                .doOnError { t ->
                    logRestError(t, errorSource)
                }
                .onErrorResumeNext { t ->
                    Single.error(t.toExceptionWithErrorCode(errorSource))
                }
        }

    /**
     * Handles errors the same way as the two methods above, for RxJava 2 types.
     */
    fun completableErrorTransformer(errorSource: String): CompletableTransformer =
        CompletableTransformer { upstream ->
            upstream
                .doOnError { t ->
                    logRestError(t, errorSource)
                }.onErrorResumeNext { t ->
                    io.reactivex.Completable.error(t.toExceptionWithErrorCode(errorSource))
                }
        }

    fun <T> singleErrorTransformer(errorSource: String): SingleTransformer<T, T> =
        SingleTransformer { upstream ->
            upstream
                .doOnError { t ->
                    logRestError(t, errorSource)
                }
                .onErrorResumeNext { t ->
                    io.reactivex.Single.error(t.toExceptionWithErrorCode(errorSource))
                }
        }

    fun getLogger(): ILogger {
        return logger.value
    }
}
