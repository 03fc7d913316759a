/*
 * Shows the E911 form portal in a WebView and reports the form's outcome to the hosting activity.
 * The presenter calls loadContent with a URI and headers. The fragment then shows a spinner and
 * starts the load, and its WebViewClient reveals the page when loading finishes. Each navigation
 * is checked through the presenter's interactor: PDF links open outside the WebView, while a URL
 * carrying the result parameter is handled and ends the flow on a success or error view. The
 * action button on the error views stops loading and asks the presenter for a fresh request.
 */
package net.evvotec.sip.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.FragmentE911PortalBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.IE911PortalCallback
import net.evvotec.sip.ui.mvp.model.e911.E911FormRequestData
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter
import net.evvotec.sip.ui.mvp.views.E911PortalView
import net.evvotec.sip.utils.IntentUtils

class E911PortalFragment : BaseFragment(R.layout.fragment_e_911_portal), E911PortalView {

    @InjectPresenter
    lateinit var presenter: E911PortalPresenter

    private val binding: FragmentE911PortalBinding by viewBinding(FragmentE911PortalBinding::bind)

    /**
     * Set to true once a result URL is handled and never reset, so later page finishes no longer
     * call showContent over the success or error view.
     */
    private var requestWasHandled = false

    private val e911WebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!requestWasHandled) {
                showContent()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            return when {
                // Returning true stops the WebView from loading the URL itself. The PDF check runs
                // first, so a PDF link that also has the result parameter is opened externally and
                // is not handled as a result.
                presenter.eIE911PortalInteractor.isPdfUri(uri) -> {
                    IntentUtils.openUrl(requireContext(), uri.toString())
                    true
                }
                presenter.eIE911PortalInteractor.hasResultParameter(uri) -> {
                    // The outcome goes through presenter.viewState rather than calling this
                    // fragment's methods directly.
                    if (presenter.eIE911PortalInteractor.handleE911FormResult(uri)) presenter.viewState.success() else presenter.viewState.showSomethingWentWrongError()
                    requestWasHandled = true
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }

        // Every reported error is logged and switches to the generic error view, whichever request
        // it came from.
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            presenter.logger.error(
                "Error loading portal 911. code: ${error?.errorCode}, description: ${error?.description}",
                null
            )
            presenter.viewState.showSomethingWentWrongError()
        }

    }

    @ProvidePresenter
    fun provideE911PortalPresenter(): E911PortalPresenter = E911PortalPresenter {
        // The fragment can be hosted under either the main or the profile component
        try {
            // A null component skips injection without trying the profile component; only a
            // ClassCastException leads to the fallback.
            getComponent(MainComponent::class.java)?.injectE911PortalPresenter(it)
        } catch (ex: ClassCastException) {
            getComponent(ProfileComponent::class.java)?.injectE911PortalPresenter(it)
        }
        true
    }

    /**
     * The toolbar is wired in initUi through the binding, so this hook does nothing.
     */
    override fun setUpToolbar(view: View) = Unit

    override fun initUi(view: View, bundle: Bundle?) {
        setActivityTitle(R.string.e911_portal_fragment_title)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.actionButton.setOnClickListener {
            // Any load still in progress is stopped before the presenter issues a new request.
            binding.webView.stopLoading()
            presenter.makeRequest()
        }
        initWebView()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? IE911PortalCallback)?.onPortalShown()
    }

    /**
     * Returning true consumes every back press. Handling is left to the activity's callback, and
     * nothing else happens if the activity does not implement it.
     */
    override fun onBackPressed(): Boolean {
        (requireActivity() as? IE911PortalCallback)?.onPortalBackPressed()
        return true
    }

    override fun loadContent(e911FormRequestData: E911FormRequestData) {
        // Each view method returns early when isFragmentAttached is false, so presenter commands
        // never touch the binding while detached.
        if (!isFragmentAttached)
            return
        showProgress()
        // The spinner stays up until onPageFinished calls showContent, unless requestWasHandled is
        // already true.
        binding.webView.loadUrl(e911FormRequestData.uri.toString(), e911FormRequestData.headers)
    }

    /**
     * All four view states toggle the same four views: the WebView, the loading bar, the action
     * button and its container.
     */
    override fun showProgress() {
        if (!isFragmentAttached)
            return
        binding.webView.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        binding.buttonContainer.visibility = View.GONE
        binding.loadingBar.visibility = View.VISIBLE
    }

    override fun showContent() {
        if (!isFragmentAttached)
            return
        binding.actionButton.visibility = View.GONE
        binding.loadingBar.visibility = View.GONE
        binding.buttonContainer.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
    }

    override fun showConnectionFailedError() {
        if (!isFragmentAttached)
            return
        binding.loadingBar.visibility = View.GONE
        binding.webView.visibility = View.GONE
        binding.actionButton.visibility = View.VISIBLE
        binding.buttonContainer.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.setText(R.string.e911_portal_connection_failed_title)
        binding.titleText.setText(R.string.e911_portal_connection_failed_description)
        binding.iconImage.setImageResource(R.drawable.ic_internet_connection_failed)
    }

    /**
     * Unlike the connection-failed state, this state hides the subtitle and keeps the previous
     * subtitle text.
     */
    override fun showSomethingWentWrongError() {
        if (!isFragmentAttached)
            return
        binding.loadingBar.visibility = View.GONE
        binding.webView.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.actionButton.visibility = View.VISIBLE
        binding.buttonContainer.visibility = View.VISIBLE
        binding.iconImage.setImageResource(R.drawable.ic_smth_went_wrong)
        binding.titleText.setText(R.string.e911_portal_unknown_error)
    }

    /**
     * Shows a long toast, then tells the activity, if it implements the callback, that the form
     * was submitted.
     */
    override fun success() {
        Toast.makeText(requireContext(),
                getString(R.string.e911_successful_form_filling),
                Toast.LENGTH_LONG)
                .show()
        (requireActivity() as? IE911PortalCallback)?.onPortalFormSubmitted()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.apply {
            // The SuppressLint on this method silences the lint warning for enabling JavaScript.
            settings.javaScriptEnabled = true

            isVerticalScrollBarEnabled = true
            // Routes navigation, page-finish and error events to e911WebViewClient.
            webViewClient = e911WebViewClient
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): E911PortalFragment {
            return E911PortalFragment()
        }

        /**
         * simpleName is nullable in Kotlin, hence the String? type.
         */
        @JvmStatic
        val TAG: String? = E911PortalFragment::class.simpleName
    }
}
