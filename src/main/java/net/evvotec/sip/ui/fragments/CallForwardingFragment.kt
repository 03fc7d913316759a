/*
 * Shows a call forwarding web portal inside a WebView and switches between progress, content and
 * error screens, driven by CallForwardingPresenter through ICallForwardingView. The presenter
 * supplies the URL and headers via loadContent. Each time a page starts loading, a script is
 * injected that forwards window messages to the presenter, which is exposed to JavaScript under
 * the name Android. Portal messages come back through showMessageFromPortal as JSON-encoded
 * strings and appear as snackbars. A main-frame load error switches to an error screen whose
 * button retries via makeRequest, and back presses inside the portal become a navigation message
 * to the page instead of leaving the fragment.
 */
package net.evvotec.sip.ui.fragments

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
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.FragmentCallForwardingBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.ICallForwardingCallBack
import net.evvotec.sip.ui.mvp.model.callforwarding.CallForwardingFormRequestData
import net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter
import net.evvotec.sip.ui.mvp.views.ICallForwardingView
import net.evvotec.sip.ui.widgets.SnackBarHelper

class CallForwardingFragment : BaseFragment(R.layout.fragment_call_forwarding), ICallForwardingView {

    /**
     * Assigned by the presenters binder from the instance that providePresenter returns; reading
     * it before that binding throws, as with any lateinit property.
     */
    @InjectPresenter
    lateinit var callForwardingPresenter: CallForwardingPresenter

    /**
     * The non-null assertion throws if getComponent yields null, which would surface when
     * providePresenter first builds the presenter.
     */
    private val component: ProfileComponent
        get() = getComponent(ProfileComponent::class.java)!!

    private val callForwardingWebViewClient = object : WebViewClient() {

        // Runs on every page start, so the message listener and the isMobileClient session flag
        // are set again for each navigation, not only for the first page; super is not called.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.webView.loadUrl(JS_EVENT_LISTENER)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Any finished page reveals the WebView and hides the progress bar, the retry button
            // and the error layout.
            showContent()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Each navigation URL is handed to the interactor first, and loading then continues
            // with the base class's default decision; a null request passes a null URL.
            callForwardingPresenter.callForwardingInteractor.handleUpdateResult(request?.url)
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            val presenter = callForwardingPresenter
            presenter.logger.error(
                "Error loading call forwarding portal. code: ${error?.errorCode}, description: ${error?.description}",
                null
            )
            // Sub-resource failures such as images or scripts are only logged; only a main-frame
            // failure replaces the page with the generic error screen, reached through the
            // presenter's viewState.
            if (request?.isForMainFrame == true) presenter.viewState.showSomethingWentWrongError()
        }
    }

    private val binding by viewBinding(FragmentCallForwardingBinding::bind)

    @ProvidePresenter
    fun providePresenter(): CallForwardingPresenter {
        return CallForwardingPresenter(component)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.apply {
            // JavaScript must be enabled for JS_EVENT_LISTENER to run, and the presenter is
            // exposed as window.Android, the object on which that script calls onMessageReceived.
            settings.javaScriptEnabled = true
            isVerticalScrollBarEnabled = true
            webViewClient = callForwardingWebViewClient
            addJavascriptInterface(callForwardingPresenter, "Android")
        }
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // The host activity, when it implements ICallForwardingCallBack, receives false while this
        // screen is set up; onDetach sends true to the same callback.
        setActivityTitle("")
        (requireActivity() as? ICallForwardingCallBack)?.onForwardingChanged(false)
        binding.button.setOnClickListener {
            // Retry from an error screen: any half-finished load is stopped before the presenter
            // issues a fresh request.
            binding.webView.stopLoading()
            callForwardingPresenter.makeRequest()
        }
        initWebView()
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

    override fun onBackPressed(): Boolean {
        val webView = binding.webView

        // History entry 1 is the second page loaded, and its URL is compared with the current one
        // so that pressing back on that page leaves the fragment. A missing entry gives an empty
        // string, and a null current URL becomes the text null.
        val nextUrl = webView.copyBackForwardList().getItemAtIndex(FIRST_PAGE_INDEX)?.url ?: ""
        val currentUrl = webView.url.toString()

        // Example: with history [login, list, detail], detail showing and the WebView focused,
        // detail differs from list, so the page is told to navigate to profiles and the press is
        // consumed. With list showing, or with an unfocused WebView, loading stops and the base
        // class handles back.
        return if (webView.canGoBack() && webView.isFocused && currentUrl != nextUrl) {
            with(binding.webView) {
                evaluateJavascript(
                    BACK_TO_PROFILE_SCRIPT,
                    null
                )
            }
            true
        } else {
            webView.stopLoading()
            super.onBackPressed()
        }
    }

    override fun loadContent(requestData: CallForwardingFormRequestData) {
        binding.webView.loadUrl(
            requestData.uri.toString(),
            requestData.headers
        )
    }

    /**
     * Each of the four show methods sets the visibility of the views that differ between states,
     * so the presenter can switch between them in any order.
     */
    override fun showContent() {
        binding.button.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
    }

    override fun showProgress() {
        binding.webView.visibility = View.GONE
        binding.button.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * secondaryText is hidden here but shown by showConnectionFailedError, so each error screen
     * sets it explicitly.
     */
    override fun showSomethingWentWrongError() {
        binding.progressBar.visibility = View.GONE
        binding.webView.visibility = View.GONE
        binding.secondaryText.visibility = View.GONE
        binding.button.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.imageView.setImageResource(R.drawable.ic_smth_went_wrong)
        binding.primaryText.setText(R.string.call_forwarding_unknown_error)
    }

    override fun showConnectionFailedError() {
        binding.progressBar.visibility = View.GONE
        binding.webView.visibility = View.GONE
        binding.button.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.secondaryText.visibility = View.VISIBLE
        binding.secondaryText.setText(R.string.call_forwarding_connection_failed_title)
        binding.primaryText.setText(R.string.call_forwarding_connection_failed_description)
        binding.imageView.setImageResource(R.drawable.ic_internet_connection_failed)
    }

    override fun showMessageFromPortal(message: String) {
        // JSON.stringify in the injected listener wraps string data in quotes, so a portal message
        // UpdateSuccess arrives with the quote characters included and only matches in that form;
        // any other value maps to an empty string.
        val resMessage = when (message) {
            "\"CreateSuccess\"" -> getString(R.string.call_forwarding_message_create_success)
            "\"CreateError\"" -> getString(R.string.call_forwarding_message_create_error)
            "\"UpdateSuccess\"" -> getString(R.string.call_forwarding_message_update_success)
            "\"UpdateError\"" -> getString(R.string.call_forwarding_message_update_error)
            "\"DeleteSuccess\"" -> getString(R.string.call_forwarding_message_delete_success)
            "\"DeleteError\"" -> getString(R.string.call_forwarding_message_delete_error)
            "\"ActivateError\"" -> getString(R.string.call_forwarding_message_activate_error)
            "\"DeactivateError\"" -> getString(R.string.call_forwarding_message_deactivate_error)
            "\"PriorityNotChanged\"" -> getString(R.string.call_forwarding_message_priority_not_changed)
            "\"ListNotLoaded\"" -> getString(R.string.call_forwarding_message_list_not_loaded)
            else -> ""
        }
        // Blank text from an unrecognised message means no snackbar is shown.
        if (resMessage.isNotBlank()) SnackBarHelper(resMessage, 0).createSnackbar(binding.root)
    }

    companion object {
        private const val JS_EVENT_LISTENER =
            "javascript:(function() {sessionStorage.setItem('isMobileClient', 'value'); window.parent.addEventListener ('message', function(event) { Android.onMessageReceived(JSON.stringify(event.data));});})()"
        /**
         * Posted to the portal window on back press in place of navigating the WebView history.
         */
        private const val BACK_TO_PROFILE_SCRIPT = "window.postMessage(\"navigate-to-profiles\")"
        /**
         * Index into the back/forward list used by onBackPressed; entry 0 is the first page
         * loaded.
         */
        private const val FIRST_PAGE_INDEX = 1
        @JvmStatic
        val TAG: String? = CallForwardingFragment::class.simpleName

        @JvmStatic
        fun newInstance(): CallForwardingFragment {
            return CallForwardingFragment()
        }
    }

}
