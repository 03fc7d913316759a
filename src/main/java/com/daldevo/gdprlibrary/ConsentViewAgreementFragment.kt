/*
 * Shows one agreement URL, taken from the "arg_url_to_show" argument, in a WebView with JavaScript
 * enabled and a progress bar that hides once loading completes. The toolbar's navigation button
 * calls the activity's back handling, which pops this fragment off the back stack.
 */
package com.daldevo.gdprlibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

class ConsentViewAgreementFragment : Fragment() {

    companion object {
        val fragmentTag: String = ConsentViewAgreementFragment::class.java.simpleName
    }

    /**
     * Assigned only after the URL check passes; the chrome client reads it on each progress
     * update.
     */
    lateinit var progressView: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.consent_view_agreement_fragment, container, false)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val urlToShow = arguments?.getString("arg_url_to_show", null)
        // A missing URL ends the whole activity through error rather than only closing this view.
        if(urlToShow.isNullOrBlank()) {
            (requireActivity() as IConsentCallback).error("Must provide url to preview")
            return
        }

            progressView = requireView().findViewById<ProgressBar>(R.id.pbLoading)
            val webView = requireView().findViewById<WebView>(R.id.wvAgreement)
            webView.settings.javaScriptEnabled = true
            webView.isVerticalScrollBarEnabled = true
            // Returning false keeps every navigation, such as links inside the page, loading in
            // this WebView.
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean = false
            }

            webView.webChromeClient = object: WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Progress runs from 0 to 100, so the bar stays visible until the page reports
                    // 100.
                    progressView.visibility = if(newProgress == 100) View.GONE else View.VISIBLE
                }
            }
            webView.loadUrl(urlToShow)

        requireView().findViewById<Toolbar>(R.id.tToolBar).setNavigationOnClickListener { requireActivity().onBackPressed() }

    }



}
