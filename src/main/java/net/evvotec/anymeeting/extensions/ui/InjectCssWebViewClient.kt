/*
 * WebView client that runs the given action on the stored web view each time a page finishes
 * loading, before the default handling.
 */
package net.evvotec.anymeeting.extensions.ui

import android.webkit.WebView
import android.webkit.WebViewClient

class InjectCssWebViewClient(
    private val onPageFinishedAction: WebView.() -> Unit,
    private val webView: WebView
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        onPageFinishedAction(webView)
        super.onPageFinished(view, url)
    }
}
