/*
 * A base WebView client for a login page. Any navigation whose URL contains the lowercased
 * constructor token is handed to onUrlIntercepted instead of being loaded. Links with the "market"
 * and "browser" schemes are rewritten to https and passed to openUri. A per-page error flag is
 * cleared in onPageStarted, set by either onReceivedError overload, and reported through
 * onPageLoaded in onPageFinished. The WebView callbacks are final, so subclasses only supply the
 * five abstract hooks.
 */
package net.evvotec.sip.ui.mvp.model.login

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import java.util.Locale
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

abstract class InterceptorWebViewClient(private val faxNumber: String): WebViewClient() {

    /**
     * The token is lowercased once with the default locale. handleBlockedUrl lowercases each URL
     * the same way, so "ABC" matches a URL containing "abc".
     */
    private val lowerCaseToken = faxNumber.lowercase(Locale.getDefault())
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.Authentication)

    /**
     * This flag is reset per page load and read in onPageFinished.
     */
    private var hasError = false

    final override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        logger.error("Login page error $errorCode $description", null)
        handleErrorCode(errorCode)
    }

    @Deprecated("Deprecated in Java")
    final override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL returns false, so the WebView loads it normally.
        if (url == null) {
            return false
        }
        val uri = url.toUri()
        // The blocked-token check runs first. A market URL that contains the token therefore goes
        // to onUrlIntercepted, not to openUri.
        return handleBlockedUrl(uri)
                || handleIntentScheme(uri)
                || super.shouldOverrideUrlLoading(view, url)
    }

    final override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // With a null request, both helpers return false and the call falls through to the default
        // handling.
        return handleBlockedUrl(request?.url)
                || handleIntentScheme(request?.url)
                || super.shouldOverrideUrlLoading(view, request)
    }

    final override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)
        logger.error("Login page error ${e?.errorCode} ${e?.description}", null)
        // A missing error becomes ERROR_UNKNOWN. That code matches no branch below but still sets
        // hasError.
        handleErrorCode(e?.errorCode ?: WebViewClient.ERROR_UNKNOWN)
    }

    private fun handleIntentScheme(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        when (uri.scheme ?: return false) {
            "market" -> {
                val marketUri = uri.toString().replace("market://", "https://play.google.com/store/apps/").toUri()
                openUri(uri, marketUri)
            }
            "browser" -> {
                val browserUri = uri.toString().replace("browser://", "https://").toUri()
                openUri(uri, browserUri)
            }
            else -> return false
        }
        // Returning true stops the WebView from loading the original scheme URL.
        return true
    }

    private fun handleBlockedUrl(uri: Uri?): Boolean {
        if (uri != null && uri.toString().lowercase(Locale.getDefault()).contains(lowerCaseToken)) {
            onUrlIntercepted(uri)
            return true
        }
        return false
    }

    private fun handleErrorCode(errorCode: Int) {
        // Every error code sets the flag. Only the codes listed below also trigger a callback; all
        // others are only recorded.
        hasError = true
        when (errorCode) {
            WebViewClient.ERROR_BAD_URL, WebViewClient.ERROR_UNSUPPORTED_SCHEME -> onBadUrl()
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_TIMEOUT,
            WebViewClient.ERROR_IO,
            WebViewClient.ERROR_CONNECT -> onNetworkError()
        }
    }

    protected abstract fun onUrlIntercepted(uri: Uri)

    protected abstract fun onPageLoaded(hasError: Boolean)

    /**
     * originalUri is the URL as received; filteredUri is its https rewrite.
     */
    protected abstract fun openUri(originalUri: Uri, filteredUri: Uri)

    protected abstract fun onBadUrl()

    protected abstract fun onNetworkError()

    final override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        logger.debug(url, null)
        // The flag covers only errors seen since the last onPageStarted.
        onPageLoaded(hasError)
    }

    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        logger.debug(url, null)
        // Clearing the flag here keeps an error on an earlier page from being reported for this
        // one.
        hasError = false
    }

    final override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        logger.error("Login page ssl error$error", null)
        // After logging, the default handling runs, which cancels the load.
        super.onReceivedSslError(view, handler, error)
    }
}
