/*
 * Shows a call-rating web page inside a dialog. newInstance packs call details and device and app
 * information into the fragment arguments. The url getter turns every argument except the base URL
 * into a query string. onCreateDialog loads that address in a JavaScript-enabled WebView, with a
 * close button and a progress bar that hides once the page finishes loading. onPause and onResume
 * manage the soft keyboard and window focus so the user can type into the page.
 */
package net.evvotec.anymeeting.common.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.common.AppResourceIds
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.extensions.data.urlEncode
import net.evvotec.anymeeting.extensions.ui.hideKeyboard
import net.evvotec.logger.LoggerFactory

class CallRatingDialog : DialogFragment() {

    companion object {
        private val logger = LoggerFactory.createLogger("CallRatingDialog", "Other")
        /**
         * Formats the Timestamp parameter to the minute, using the default time zone and locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

        private const val BASE_URL = "baseUrl"

        // Query parameters
        private const val ATTENDANT_ID = "Attendant_ID"
        private const val ATTENDANT_LOGIN_ID = "Attendant_Login_ID"
        private const val MEETING_CODE = "Meeting_Code"
        private const val TIMESTAMP = "Timestamp"
        private const val OUTGOING_VIDEO = "User_Outgoing_Video"
        private const val BLUR = "Blur"
        private const val SCREEN_SHARE = "Screenshare"
        private const val VIDEO_COUNT = "Incoming_Video_Count"
        private const val ROLE = "User_Role"
        private const val EMAIL = "User_Email"
        private const val DEVICE = "Device"
        private const val OS = "OS"
        private const val MANUFACTURER = "Manufacturer"
        private const val APP_VERSION = "App_Version"
        private const val ENVIRONMENT = "Environment"
        private const val LOCALE = "Locale"
        private const val SOURCE = "Source"

        /**
         * Returns null when there is no base URL, so callers must handle a dialog that cannot be
         * created. The string values are URL-encoded here because the url getter joins values into
         * the query unchanged.
         */
        @JvmStatic
        fun newInstance(baseUrl: String?, data: CallRatingData): CallRatingDialog? {
            if (baseUrl == null) {
                return null
            }

            val dialog = CallRatingDialog()
            // User_Role is "host" when data.isHost is true and "attendee" otherwise. Booleans and
            // the video count are stored as they are, so they appear as true, false or digits in
            // the URL.
            dialog.arguments = bundleOf(
                BASE_URL to baseUrl,
                OUTGOING_VIDEO to data.usedOutgoingVideo,
                BLUR to data.usedBlur,
                VIDEO_COUNT to data.maxIncomingVideoCount,
                ROLE to if (data.isHost) "host" else "attendee",
                SCREEN_SHARE to data.usedScreenShare,
                EMAIL to urlEncode(data.email),
                DEVICE to urlEncode("${Build.MANUFACTURER} ${Build.MODEL}"),
                MEETING_CODE to data.meetingCode,
                OS to "Android",
                MANUFACTURER to urlEncode(Build.MANUFACTURER),
                APP_VERSION to urlEncode("1.276.6"),
                ENVIRONMENT to urlEncode(EnvConfig.environmentName),
                TIMESTAMP to urlEncode(dateFormat.format(Date())),
                LOCALE to urlEncode(Locale.getDefault().language),
                ATTENDANT_ID to data.attendantId,
                ATTENDANT_LOGIN_ID to data.attendantLoginId
            )

            return dialog
        }
    }

    /**
     * Gives the base URL, a "?", and then key=value for every other argument, joined by "&". For
     * example, arguments baseUrl B, OS Android and User_Role host give
     * B?OS=Android&User_Role=host, with keys in the order the Bundle's key set returns them. Each
     * read also writes Source into the arguments.
     */
    private val url: String
        get() {
            // Source goes into the arguments first so it is part of the query
            context?.let { context ->
                arguments?.putString(
                    SOURCE,
                    context.getString(context.applicationInfo.labelRes)
                )
            }
            return "${arguments?.getString(BASE_URL)}?${arguments?.keySet()?.filter { it != BASE_URL }
                ?.joinToString("&") { "$it=${arguments?.get(it)}" }}"
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read once so the logged address and the loaded address are the same string.
        val url = url
        logger.d("Showing problem report dialog $url")
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(
            AppResourceIds.layout.dialog_webview, view as? ViewGroup,
            false
        )
        val webView = dialogView.findViewById<WebView>(AppResourceIds.id.webView)
        val progressBar = dialogView.findViewById<ProgressBar>(AppResourceIds.id.progress)
        val closeButton = dialogView.findViewById<View>(AppResourceIds.id.close)
        // State loss is allowed so that closing still works after the activity has saved its
        // state.
        closeButton.setOnClickListener {
            webView?.hideKeyboard()
            dismissAllowingStateLoss()
        }
        webView.settings.javaScriptEnabled = true
        // The progress bar stays visible until a page load finishes.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
            }
        }
        webView.loadUrl(url)
        val builder =
            MaterialAlertDialogBuilder(requireActivity(), AppResourceIds.style.AppLightDialog)
        builder.setView(dialogView)
        return builder.create()
    }

    override fun onPause() {
        super.onPause()
        // Hides any keyboard the page opened when the dialog leaves the foreground.
        dialog?.findViewById<WebView>(AppResourceIds.id.webView)?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Clearing these flags lets the dialog window take focus and lets the soft keyboard serve
        // the text fields inside the web page.
        dialog?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
    }
}
