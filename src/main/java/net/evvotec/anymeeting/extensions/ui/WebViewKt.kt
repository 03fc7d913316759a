package net.evvotec.anymeeting.extensions.ui

import android.util.Base64
import android.webkit.WebView
import androidx.annotation.RawRes
import net.evvotec.anymeeting.extensions.android.readRawResourceText
import androidx.annotation.StringRes
import android.text.TextUtils

fun WebView.loadTrimmedScript(@RawRes rawId: Int) {
    val scriptTemplate = context.readRawResourceText(2131951628)
    val script = context.readRawResourceText(rawId)
    // Trim control characters and spaces from both ends of the script
    var start = 0
    var end = script.length - 1
    var startDone = false
    while (start <= end) {
        val char = script[if (!startDone) start else end] <= ' '
        if (!startDone) {
            if (char) {
                start++
            } else {
                startDone = true
            }
        } else {
            if (char) {
                end--
            } else {
                break
            }
        }
    }
    // The trimmed script fills the template's format placeholder and runs as an immediately
    // invoked function through a javascript: URL.
    loadUrl("javascript:(function() { ${scriptTemplate.format(script.substring(start, end + 1))} })()")
}

/**
 * Adds the stylesheet in the given raw resource to the loaded page.
 */
fun WebView.injectCss(@RawRes rawId: Int) {
    val css = context.readRawResourceText(rawId)
    // Base64 keeps quotes and line breaks of the stylesheet out of the script text.
    val encoded = Base64.encodeToString(css.toByteArray(), Base64.NO_WRAP)
    evaluateJavascript(
        "(function() { var style = document.createElement('style');" +
            " style.innerHTML = window.atob('$encoded');" +
            " document.head.appendChild(style); })()",
        null
    )
}

/**
 * Runs action on this web view each time a page has finished loading.
 */
fun WebView.addInjectCSSListener(action: (WebView) -> Unit) {
    webViewClient = InjectCssWebViewClient(action, this)
}

/**
 * Replaces the page of webView with the given message as plain text.
 */
fun showWebViewErrorMessage(webView: WebView, @StringRes message: Int) {
    val text = TextUtils.htmlEncode(webView.context.getString(message))
    webView.loadDataWithBaseURL(null, "<html><body><p>$text</p></body></html>", "text/html", "UTF-8", null)
}
