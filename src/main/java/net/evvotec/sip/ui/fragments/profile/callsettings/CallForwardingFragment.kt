/*
 * Hosts a call-forwarding web portal in a WebView and switches between a progress bar, the page,
 * and an error panel with a reload button. The presenter supplies the URL and headers through
 * loadContent. At each page start the WebView client injects a script that forwards the page's
 * message events to the presenter, which is registered as the JavaScript object "Android".
 * Main-frame load errors set a flag that stops onPageFinished from revealing the page. Back
 * presses inside the portal become a postMessage to the page instead of closing the fragment.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentCallForwardingBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.ICallForwardingCallBack
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.callforwarding.CallForwardingFormRequestData
import net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter
import net.evvotec.sip.ui.mvp.views.ICallForwardingView

class CallForwardingFragment : BaseFragment(R.layout.fragment_call_forwarding), ICallForwardingView {
    @InjectPresenter
    lateinit var callForwardingPresenter: CallForwardingPresenter

    private val binding by viewBinding(FragmentCallForwardingBinding::bind)

    private val callForwardingWebViewClient = object : WebViewClient() {
        // Cleared at every page start and set only by a main-frame error. onPageFinished checks it
        // because that callback fires even after a failed load.
        private var mainFrameFailed = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            mainFrameFailed = false
            // The javascript: URL runs in the current page. It sets a sessionStorage flag and
            // makes each message call Android.onMessageReceived with JSON.stringify(event.data),
            // so a posted string such as UpdateSuccess arrives quoted as "\"UpdateSuccess\"".
            binding.webView.loadUrl(JS_EVENT_LISTENER)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!mainFrameFailed) {
                showContent()
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            callForwardingPresenter.logger.e(
                "Error loading call forwarding portal. code: ${error?.errorCode}, description: ${error?.description}",
                null
            )
            // Failed sub-resources such as images or scripts are only logged. A null request is
            // not false here, so it is treated as a main-frame failure.
            if (request?.isForMainFrame == false) return
            mainFrameFailed = true
            callForwardingPresenter.viewState.showSomethingWentWrongError()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            // Every navigation URL, including a null one, goes to the interactor first. The super
            // result is returned, so the WebView still performs the navigation itself.
            callForwardingPresenter.callForwardingInteractor.handleUpdateResult(uri)
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun onReloadClick(view: View) {
        // Stops the current load before the presenter starts a fresh request.
        binding.webView.stopLoading()
        callForwardingPresenter.makeRequest()
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle("")
        (requireActivity() as? ICallForwardingCallBack)?.onForwardingChanged(false)
        binding.button.setOnClickListener(::onReloadClick)
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() = with(binding.webView) {
        settings.javaScriptEnabled = true
        isVerticalScrollBarEnabled = true
        webViewClient = callForwardingWebViewClient
        // Registers the presenter under the name "Android", which the script in JS_EVENT_LISTENER
        // calls. Renaming either side breaks message delivery.
        addJavascriptInterface(callForwardingPresenter, "Android")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(false)
    }

    override fun onDetach() {
        super.onDetach()
        (requireActivity() as? ICallForwardingCallBack)?.onForwardingChanged(true)
    }

    /**
     * Back is handed to the page only when the WebView has history, has focus, and is not on the
     * entry at FIRST_PAGE_INDEX. For example, with history [a, b, c] on c the page gets the
     * message, while on b the fragment handles back.
     */
    override fun onBackPressed(): Boolean =
        if (binding.webView.run {
                val webHistory = copyBackForwardList()
                // If there is no entry at that index this yields "", which never equals a real
                // URL.
                val toolbarUrl = webHistory.getItemAtIndex(FIRST_PAGE_INDEX)?.url ?: ""
                val currentUrl = url.toString()
                canGoBack() && isFocused && currentUrl != toolbarUrl
            }) {
            // The page is asked to navigate itself, and the WebView's own back history is left
            // untouched.
            binding.webView.evaluateJavascript(BACK_TO_PROFILE_SCRIPT, null)
            true
        } else {
            binding.webView.stopLoading()
            super.onBackPressed()
        }

    @ProvidePresenter
    fun providePresenter() = CallForwardingPresenter(component)

    /**
     * Null when the component is unavailable, in which case injectDependencies reports false.
     */
    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    override fun injectDependencies() = component != null

    /**
     * Each show method sets the same views, so only one of the progress, page or error panels is
     * visible at a time.
     */
    override fun showProgress() {
        binding.webView.visibility = View.GONE
        binding.button.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun loadContent(requestData: CallForwardingFormRequestData) {
        binding.webView.loadUrl(
            requestData.uri.toString(),
            requestData.headers
        )
    }

    override fun showContent() {
        binding.button.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
    }

    override fun showSomethingWentWrongError() {
        binding.progressBar.visibility = View.GONE
        binding.webView.visibility = View.GONE
        // Both error states share contentLayout, so each one must set secondaryText explicitly.
        // Otherwise the text from the other state would remain.
        binding.secondaryText.visibility = View.GONE

        binding.button.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.imageView.setImageResource(R.drawable.ic_something_went_wrong)
        binding.primaryText.setText(R.string.call_forwarding_something_went_wrong)
    }

    override fun showConnectionFailedError() {
        binding.progressBar.visibility = View.GONE
        binding.webView.visibility = View.GONE

        binding.button.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.secondaryText.visibility = View.VISIBLE

        binding.secondaryText.setText(R.string.call_forwarding_no_access_error)
        binding.primaryText.setText(R.string.call_forwarding_error)
        binding.imageView.setImageResource(R.drawable.ic_connection_failed)
    }

    override fun showMessageFromPortal(message: String) {
        // Keys carry literal quotes because of the JSON.stringify call in the injected listener.
        // Any unknown message maps to "" and is dropped by the blank check below.
        val messageText = when (message) {
            "\"CreateSuccess\"" -> getString(R.string.call_forwarding_portal_message_create_success)
            "\"UpdateSuccess\"" -> getString(R.string.call_forwarding_portal_message_update_success)
            "\"DeleteSuccess\"" -> getString(R.string.call_forwarding_portal_message_delete_success)
            "\"ListNotLoaded\"" -> getString(R.string.call_forwarding_portal_message_list_not_loaded)
            "\"CreateError\"" -> getString(R.string.call_forwarding_portal_message_create_error)
            "\"UpdateError\"" -> getString(R.string.call_forwarding_portal_message_update_error)
            "\"DeleteError\"" -> getString(R.string.call_forwarding_portal_message_delete_error)
            "\"PriorityNotChanged\"" -> getString(R.string.call_forwarding_portal_message_priority_not_updated)
            "\"ActivateError\"" -> getString(R.string.call_forwarding_portal_message_activate_error)
            "\"DeactivateError\"" -> getString(R.string.call_forwarding_portal_message_deactivate_error)
            else -> ""
        }

        if (messageText.isNotBlank()) {
            SnackBarHelper(messageText, 0)
                .showSnackbar(binding.root)
        }
    }

    companion object {
        @JvmStatic
        val TAG = CallForwardingFragment::class.simpleName

        private const val BACK_TO_PROFILE_SCRIPT =
            "window.postMessage(\"navigate-to-profiles\")"
        /**
         * History index treated as the portal's top page when deciding whether back stays inside
         * the WebView.
         */
        private const val FIRST_PAGE_INDEX = 1
        private const val JS_EVENT_LISTENER =
            "javascript:(function() {sessionStorage.setItem('isMobileClient', 'value'); window.parent.addEventListener " +
                    "('message', function(event) { Android.onMessageReceived(JSON.stringify(event.data));});})()"

        @JvmStatic
        fun newInstance(): CallForwardingFragment {
            return CallForwardingFragment()
        }
    }
}
