/*
 * Shows an E911 address form in a WebView and reports the outcome to the hosting activity. The
 * presenter drives the screen through the view interface. loadContent switches to the progress
 * state and loads the form URL with its headers. The WebView client then reveals the page, shows
 * the error screen, or intercepts the form's result URL. requestWasHandled is shared between
 * loadContent and the client, so a page that finishes after the result was handled does not bring
 * the WebView back. The action button on the error screens asks the presenter for a fresh request.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentE911PortalBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.IE911PortalCallback
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.e911.E911FormRequestData
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter
import net.evvotec.sip.ui.mvp.views.E911PortalView
import net.evvotec.sip.utils.IntentUtils

class E911PortalFragment : BaseFragment(R.layout.fragment_e_911_portal), E911PortalView {

    @InjectPresenter
    lateinit var presenter: E911PortalPresenter
    private val binding: FragmentE911PortalBinding by viewBinding(FragmentE911PortalBinding::bind)
    /**
     * Set when a result URL is intercepted and reset by each loadContent call. While it is true,
     * onPageFinished leaves the success or error screen in place.
     */
    private var requestWasHandled = false

    private val e911WebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!requestWasHandled) {
                showContent()
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // This is called for subresources as well as the main page; only a main-page error
            // replaces the page with the generic error screen.
            super.onReceivedError(view, request, error)
            if (request?.isForMainFrame != true) return
            val presenter = presenter
            val code = error?.errorCode
            val description = error?.description
            // Logging and the error screen both go through the presenter, the error screen via its
            // viewState rather than this view directly.
            presenter.logger.error("Error loading portal 911. code: $code, description: $description", null)
            presenter.viewState.showSomethingWentWrongError()
        }

        // External links go to the browser; the form's result URL ends the flow.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            val interactor = presenter.eIE911PortalInteractor
            return when {
                // Returning true cancels the WebView navigation, so a PDF link opens only in the
                // external browser.
                interactor.isPdfUri(uri) -> {
                    IntentUtils.openInBrowser(requireContext(), uri.toString())
                    true
                }
                // The boolean from handleE911FormResult picks between success and the generic
                // error. Either way the navigation is consumed and the result page is never
                // loaded.
                interactor.hasResultParameter(uri) -> {
                    if (interactor.handleE911FormResult(uri)) {
                        presenter.viewState.success()
                    } else {
                        presenter.viewState.showSomethingWentWrongError()
                    }
                    // This is set after the screen changes, so any later onPageFinished for this
                    // load will not swap the success or error screen back to the WebView.
                    requestWasHandled = true
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    companion object {
        @JvmStatic
        val TAG: String? = E911PortalFragment::class.simpleName

        @JvmStatic
        fun newInstance() = E911PortalFragment()
    }

    @ProvidePresenter
    fun provideE911PortalPresenter(): E911PortalPresenter {
        // The lambda injects the presenter's dependencies from the host's component and returns
        // true. MainComponent is tried first. A ClassCastException from that lookup or injection
        // falls back to ProfileComponent.
        return E911PortalPresenter {
            try {
                getComponent(MainComponent::class.java)?.injectE911PortalPresenter(it)
            } catch (cce: ClassCastException) {
                getComponent(ProfileComponent::class.java)?.injectE911PortalPresenter(it)
            }
            true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.run {
            // The custom client is attached here, in initUi, so its page-finished, error and URL
            // callbacks are active before the presenter triggers loadContent.
            settings.javaScriptEnabled = true
            isVerticalScrollBarEnabled = true
            webViewClient = e911WebViewClient
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(false)
    }

    /**
     * This is a no-op because the fragment wires its own binding toolbar in initUi.
     */
    override fun setUpToolbar(view: View) = Unit

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.e_911_services)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.actionButton.setOnClickListener {
            // Any page still loading is stopped before the presenter starts a new request.
            binding.webView.stopLoading()
            presenter.makeRequest()
        }
        initWebView()
    }

    override fun loadContent(e911FormRequestData: E911FormRequestData) {
        // Each view method checks isFragmentAttached because the presenter may call it when the
        // fragment is not attached.
        if (isFragmentAttached) {
            // The flag is cleared so that this load's onPageFinished can reveal the WebView again.
            requestWasHandled = false
            showProgress()
            binding.webView.loadUrl(
                e911FormRequestData.uri.toString(),
                e911FormRequestData.headers
            )
        }
    }

    override fun showContent() {
        if (isFragmentAttached) {
            binding.actionButton.isVisible = false
            binding.loadingBar.isVisible = false
            binding.buttonContainer.isVisible = false
            binding.webView.isVisible = true
        }
    }

    override fun showConnectionFailedError() {
        if (isFragmentAttached) {
            binding.loadingBar.isVisible = false
            binding.webView.isVisible = false
            binding.actionButton.isVisible = true
            binding.buttonContainer.isVisible = true
            binding.subtitleText.isVisible = true
            // Unlike the generic error, the connection error shows the subtitle hint alongside the
            // retry button.
            binding.subtitleText.setText(R.string.content_loading_error_hint)
            binding.titleText.setText(R.string.no_connection)
            binding.iconImage.setImageResource(R.drawable.connection_error)
        }
    }

    override fun showSomethingWentWrongError() {
        if (isFragmentAttached) {
            binding.loadingBar.isVisible = false
            binding.webView.isVisible = false
            // The subtitle is hidden so that a connection-error hint left from an earlier failure
            // does not show under this title.
            binding.subtitleText.isVisible = false
            binding.actionButton.isVisible = true
            binding.buttonContainer.isVisible = true
            binding.iconImage.setImageResource(R.drawable.ic_error)
            binding.titleText.setText(R.string.something_went_wrong)
        }
    }

    override fun showProgress() {
        if (isFragmentAttached) {
            binding.webView.isVisible = false
            binding.actionButton.isVisible = false
            binding.buttonContainer.isVisible = false
            binding.loadingBar.isVisible = true
        }
    }

    override fun success() {
        // The safe cast skips the callback when the activity does not implement
        // IE911PortalCallback.
        SnackBarHelper(R.string.e_911_added_successfully, 0).show(binding.contentLayout)
        (requireActivity() as? IE911PortalCallback)?.onPortalFormSubmitted()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? IE911PortalCallback)?.onPortalShown()
    }

    override fun onBackPressed(): Boolean {
        (requireActivity() as? IE911PortalCallback)?.onPortalBackPressed()
        // The method always reports the back press as consumed, and navigation is left to the
        // activity's onPortalBackPressed.
        return true
    }
}
