/*
 * Abstract WebViewClient that logs page loading and errors and turns them into four subclass
 * hooks. Page start and finish toggle setLoadingState. A finished page with a real URL calls
 * onLoginPageLoaded, after onPageFinishing. Host lookup, connect, IO and timeout errors call
 * onNetworkError. The overridden callbacks are final, so subclasses change behaviour only through
 * the abstract hooks.
 */
package net.evvotec.anymeeting.meeting.ui.features.common

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import net.evvotec.logger.LoggerFactory

abstract class BaseWebViewClient: WebViewClient() {
    private val logger = LoggerFactory.createLogger("BaseWebViewClient", "Auth")

    /**
     * Older platform callback that reports only an error code. Unlike the newer overload, it
     * always reaches handleErrorCode.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    final override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        logger.e(buildString {
            append("Login page error ")
            append(errorCode)
            append(", ")
            append(description)
            append(", ")
            append(failingUrl)
        })
        handleErrorCode(errorCode)
    }

    final override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        logger.e("Login page error ${error?.errorCode}, ${error?.description}, isForMainFrame=${request?.isForMainFrame}, ${request?.url}")
        // Failures of subresources such as images or scripts are only logged, so they never cause
        // a network error callback.
        if (request?.isForMainFrame == true) {
            // -1 is not one of the listed codes, so a missing error object never causes a network
            // error callback.
            handleErrorCode(error?.errorCode ?: -1)
        }
    }

    fun handleErrorCode(errorCode: Int) {
        // Any other code, such as a bad URL, is only logged.
        if (errorCode in listOf(
                WebViewClient.ERROR_HOST_LOOKUP,
                WebViewClient.ERROR_CONNECT,
                WebViewClient.ERROR_IO,
                WebViewClient.ERROR_TIMEOUT,
            )
        ) {
            onNetworkError()
        }
    }

    abstract fun onPageFinishing()

    abstract fun setLoadingState(isLoading: Boolean)

    abstract fun onNetworkError()

    abstract fun onLoginPageLoaded()

    final override fun onPageFinished(view: WebView?, url: String?) {
        // Runs first, before the loading state is cleared and before the URL checks, so it is
        // called even for blank pages.
        onPageFinishing()

        super.onPageFinished(view, url)
        logger.d("onPageFinished $url")
        setLoadingState(false)

        if (url.isNullOrBlank()) {
            return
        }
        // A blank page loaded to clear the view is not counted as the login page.
        if (url == "about:blank") {
            return
        }
        onLoginPageLoaded()
    }

    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        logger.d("onPageStarted $url")
        setLoadingState(true)
    }

    final override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        logger.d("Login page ssl error: $error")
        // The default WebViewClient handling cancels the load on an SSL error, so this only adds a
        // log entry.
        super.onReceivedSslError(view, handler, error)
    }
}
