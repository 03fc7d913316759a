/*
 * Hosts a notes web page in a WebView, with JavaScript enabled and a bridge named "Android"
 * through which page errors are logged. The inner client sets its ready flag once the login page
 * has loaded, shows the toolbar and replays any stored Firebase data. runScript refuses every call
 * until that flag is set. After a network error, a callback for internet-capable networks is
 * registered once; it reloads the page when a network appears and is unregistered on detach.
 * Loading state is published through a LiveData.
 */
package net.evvotec.anymeeting.meeting.ui.features.notes.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.extensions.android.isDarkMode
import net.evvotec.anymeeting.extensions.ui.showWebViewErrorMessage
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.model.notes.FirebaseInfo
import net.evvotec.anymeeting.meeting.ui.features.common.BaseWebViewClient
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

@SuppressLint("SetJavaScriptEnabled")
class NotesWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    private val logger: AppLogger = LoggerFactory.createLogger("NotesWebView", "UI")
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
    private val connectedCallback =
        object : ConnectivityManager.NetworkCallback() {
            // Tracks registration so the callback is registered at most once and only unregistered
            // after it was registered, since ConnectivityManager rejects unknown callbacks.
            var registered: Boolean = false

            override fun onAvailable(network: Network) {
                // onAvailable runs off the UI thread, so the reload is posted to the view.
                post { reload() }
            }
        }
    private val webViewClient = NotesWebViewClient()

    /**
     * Starts true because loading begins in init; the client updates it through setLoadingState.
     */
    var loading = MutableLiveData(true)
    /**
     * Kept so data passed in before the page is ready can be sent again in onLoginPageLoaded.
     */
    private var firebaseInfo: FirebaseInfo? = null

    /**
     * Returning true lets the soft keyboard attach to editable content in the page.
     */
    override fun onCheckIsTextEditor() = true

    override fun onDetachedFromWindow() {
        if (connectedCallback.registered) {
            connectivityManager.unregisterNetworkCallback(connectedCallback)
            connectedCallback.registered = false
        }
        super.onDetachedFromWindow()
    }

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        settings.javaScriptEnabled = true
        // The name "Android" must match the Android.onError call in the catch block built by
        // runScript.
        addJavascriptInterface(JsInterface(), "Android")
        setWebViewClient(webViewClient)
        loadUrl(NOTES_URL)
        if (connectedCallback.registered) {
            connectivityManager.unregisterNetworkCallback(connectedCallback)
            connectedCallback.registered = false
        }
    }

    private inner class NotesWebViewClient : BaseWebViewClient() {
        var ready = false

        override fun onLoginPageLoaded() {
            // Set first, because the calls below go through runScript, which checks this flag.
            ready = true
            setToolbarShown(true)
            setFirebaseAuthData(firebaseInfo)
            requestFocus()
        }

        override fun onPageFinishing() {
            if (context != null && context.isDarkMode) {
                showWebViewErrorMessage(this@NotesWebView, R.string.notes_issue_description)
            }
        }

        override fun onNetworkError() {
            // Repeated network errors register the callback only once.
            if (!connectedCallback.registered) {
                connectedCallback.registered = true
                connectivityManager.registerNetworkCallback(networkRequest, connectedCallback)
            }
        }

        override fun setLoadingState(isLoading: Boolean) {
            // The LiveData value setter must run on the main thread.
            loading.value = isLoading
        }
    }

    fun setFirebaseAuthData(firebaseInfo: FirebaseInfo?) {
        if (firebaseInfo == null) {
            logger.d("Notes init failed. Empty firebase info")
            return
        }

        // Stored even when runScript refuses to run, so onLoginPageLoaded can replay it later.
        this.firebaseInfo = firebaseInfo
        runScript("notes.init", firebaseInfo.data.toJsString())
    }

    fun setToolbarShown(visible: Boolean) {
        runScript("notes.toggleToolbar", visible.toString())
    }

    /**
     * Run Javascript function.
     *
     * @param function Function name
     * @param arguments Function arguments
     */
    private fun runScript(function: String, arguments: String) {
        if (webViewClient.ready) {
            logger.d("Invoke js $function")
            // The try/catch sends JavaScript exceptions to JsInterface.onError instead of leaving
            // them only in the page console.
            evaluateJavascript("try { $function($arguments) } catch(error) { Android.onError(error.message); }", NoteTextValueCallback())
        } else {
            logger.d("Script not loaded. Refused executing $function")
        }
    }

    /**
     * Recursively renders values as JS literals. For example, listOf("it's", 1) becomes
     * ['it\'s',1], and mapOf("k" to null) becomes {k: null}. Map keys are inserted unquoted.
     */
    private fun Any?.toJsString(): String = when (this) {
        is List<*> -> joinToString(prefix = "[", postfix = "]", separator = ",", transform = { it.toJsString() })
        is Map<*, *> -> keys.mapNotNull { key ->
            "$key: ${this[key]?.toJsString()}"
        }.joinToString(prefix = "{", postfix = "}", separator = ", ")

        // Escape backslashes and quotes so the value stays inside the JS string literal
        is String -> "'" + replace("\\", "\\\\").replace("'", "\\'") + "'"
        else -> "$this"
    }

    companion object {
        /**
         * Exposes the URL as a static field to Java callers.
         */
        @JvmField
        val NOTES_URL = "https://meeting.${EnvConfig.host}/notes.html"
    }

    class JsInterface {
        private val logger: AppLogger =
            LoggerFactory.createLogger("NotesWebView.JsInterface", "UI")

        @Suppress("UNUSED")
        @JavascriptInterface
        fun onError(message: String?) {
            // JavascriptInterface methods are called on a background thread, not the UI thread.
            logger.e("Js error $message")
        }
    }
}
