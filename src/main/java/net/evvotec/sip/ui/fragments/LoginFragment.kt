/*
 * Runs the login screen: a text field with a Next button, a web view, a progress indicator and an
 * error panel whose contents can be swapped, all driven by a Moxy presenter through the ILoginView
 * methods. Input from the button or the keyboard goes to the presenter's onLoginSubmit along with
 * the activity. The presenter then calls back to toggle progress, errors, field state and web view
 * loading. initUi must run before those callbacks, because they act on views cached in nullable
 * fields, and most of them do nothing while the fields are null. The screen ends in one of two
 * ways: it hands a result intent to an ILoginCallback host, or it starts another activity. In both
 * cases it finishes the host activity.
 */
package net.evvotec.sip.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.di.application.login.LoginComponent
import net.evvotec.sip.ui.dialogs.DialogCallback
import net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter
import net.evvotec.sip.ui.mvp.views.ILoginView
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory

class LoginFragment : BaseFragment(), ILoginView, DialogCallback {

    /**
     * Tagged with the UI view level and the authentication feature, so its messages are grouped
     * with other login code.
     */
    private val mLogger: ILogger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.View, AppFeature.Authentication
    )

    @InjectPresenter
    lateinit var mFragmentPresenter: LoginFragmentPresenter
    /**
     * Holds whichever error layout setErrorShown inflated last. It is emptied before each new one
     * is added.
     */
    private var mErrorContainer: ViewGroup? = null
    private var mLoginError: TextView? = null
    private var mLoginView: EditText? = null
    private var mNextButton: View? = null
    private var mProgressView: View? = null
    private var mWebView: WebView? = null

    override fun onBackPressed(): Boolean = mFragmentPresenter.onBackPressed()

    /**
     * Replaces the panel's contents with the given layout, then wires its support and retry
     * buttons to the presenter. A layout that lacks either button id simply gets no listener for
     * it. The non-null assertion means this throws if initUi has not found the container.
     */
    private fun inflateErrorLayout(@LayoutRes layoutId: Int) {
        mErrorContainer?.removeAllViews()
        LayoutInflater.from(mErrorContainer!!.context).inflate(
            layoutId, mErrorContainer, true
        )
        mErrorContainer?.findViewById<View>(R.id.login_error_support)
            ?.setOnClickListener { mFragmentPresenter.onErrorSupport(activity) }
        mErrorContainer?.findViewById<View>(R.id.login_error_retry)
            ?.setOnClickListener { mFragmentPresenter.onErrorRetry() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        mLoginView = view.findViewById(R.id.login_edit_text)
        mNextButton = view.findViewById(R.id.login_button_next)
        mProgressView = view.findViewById(R.id.progress_view)
        mWebView = view.findViewById(R.id.login_web_view)
        mErrorContainer = view.findViewById(R.id.container_login_error)
        mLoginError = view.findViewById(R.id.login_error)
        mNextButton?.setOnClickListener {
            mFragmentPresenter.onLoginSubmit(activity, mLoginView?.text.toString())
        }

        // IME actions usually arrive with a null key event, and a hardware Enter arrives as a key
        // event. Either one submits. Returning true consumes the action, while false lets the
        // field handle other actions normally.
        mLoginView?.setOnEditorActionListener { textView, actionId, keyEvent ->
            val login = textView.text.toString()
            if (actionId == EditorInfo.IME_ACTION_DONE || keyEvent != null
                    && keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                mFragmentPresenter.onLoginSubmit(activity, login)
                return@setOnEditorActionListener true
            }
            false
        }

        // The presenter supplies the client, so it can observe page loads. Cached pages are
        // preferred over the network when present.
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        mWebView?.webViewClient = mFragmentPresenter.webViewClient
        // Only the footer reacts to insets, so it moves up by the keyboard height rather than the
        // whole system bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById<ViewGroup>(R.id.footer_container)
        ) { insetsView, insets -> applyBottomInsets(insetsView, insets) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_fragment, container, false)

    override fun onDestroy() {
        super.onDestroy()
        mLogger.logMessage("[LoginFragment.onDestroy]")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setProgressShown(null, false)
    }

    @ProvidePresenter
    fun provideLoginWebViewPresenter(): LoginFragmentPresenter {
        // If no arguments were set, account creation defaults to false.
        return LoginFragmentPresenter(
            getComponent(LoginComponent::class.java),
            arguments?.getBoolean(ARG_ACCOUNT_CREATION, false) ?: false
        )
    }

    /**
     * The keyboard is hidden first, so the error panel is not covered. The layout chosen depends
     * on the enum's declaration order: ordinals 0 to 3 map to network, account, empty and other.
     * Reordering the enum would therefore swap the layouts. A null error type hides the panel.
     */
    override fun setErrorShown(errorType: ILoginView.LoginErrorType?) {
        UIUtils.toggleKeyboard(mLoginView, false, false)
        mErrorContainer?.removeAllViews()
        if (errorType != null) {
            when (errorType.ordinal) {
                0 -> inflateErrorLayout(R.layout.container_login_error_network)
                1 -> inflateErrorLayout(R.layout.container_login_error_account)
                2 -> inflateErrorLayout(R.layout.container_login_error_empty)
                3 -> inflateErrorLayout(R.layout.container_login_error_other)
            }
            mErrorContainer?.isVisible = true
        } else {
            mErrorContainer?.isVisible = false
        }
    }

    /**
     * Disabling also hides the keyboard, so the user is not left typing into a field that ignores
     * input.
     */
    override fun setLoginEnabled(enabled: Boolean) {
        if (!enabled) {
            UIUtils.toggleKeyboard(mLoginView, false, false)
        }
        mLoginView?.isEnabled = enabled
        mNextButton?.isEnabled = enabled
    }

    override fun setLoginError(hasError: Boolean) {
        mLoginView?.setBackgroundResource(if (hasError) R.drawable.login_edit_text_error else R.drawable.login_edit_text_back)
        mLoginError?.isVisible = hasError
    }

    /**
     * Nothing happens, not even finishing, unless the host activity implements ILoginCallback.
     */
    override fun setLoginResultAndFinish(intent: Intent) {
        (activity as? ILoginCallback)?.let { callback ->
            activity?.let {
                callback.onLoginResult(intent)
                it.finish()
            }
        }
    }

    override fun setProgressShown(shown: Boolean) {
        mProgressView?.isVisible = shown
    }

    override fun setWebViewShown(shown: Boolean) {
        mWebView?.isVisible = shown
    }

    /**
     * The web view is stopped, detached from its parent and only then destroyed. Nulling the field
     * turns later load, reload and stop calls into no-ops. A web view without a parent is left
     * untouched.
     */
    override fun startActivityAndFinish(intent: Intent) {
        activity?.let { activity ->
            mWebView?.let { webView ->
                webView.stopLoading()
                (webView.parent as? ViewGroup)?.let { parent ->
                    parent.removeView(webView)
                    webView.destroy()
                    mWebView = null
                }
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun startWebViewLoad(url: String) {
        mWebView?.loadUrl(url)
    }

    override fun startWebViewReload() {
        mWebView?.reload()
    }

    override fun stopWebViewLoad() {
        mWebView?.stopLoading()
    }

    interface ILoginCallback {
        fun onLoginResult(intent: Intent?)
    }

    companion object {
        const val TAG = "LoginFragment"
        private val ARG_ACCOUNT_CREATION = "account_creation"

        @JvmStatic
        fun newInstance(accountCreation: Boolean): LoginFragment {
            val args = Bundle()
            // Kept in the fragment arguments so the flag is still available after the fragment is
            // recreated.
            args.putBoolean(ARG_ACCOUNT_CREATION, accountCreation)
            return LoginFragment().apply { arguments = args }
        }

        /**
         * The bottom margin is how far the current bottom inset exceeds the stable one, which
         * roughly matches the on-screen keyboard. For example, 900 minus 100 gives 800 while the
         * keyboard is open, and 100 minus 100 gives 0 once it closes. The coercion keeps the
         * result from going negative. The new insets carry only that bottom value, are passed to
         * the view's default handling and are returned as consumed for the footer.
         */
        internal fun applyBottomInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bottomMargin = (insets.systemWindowInsetBottom - insets.stableInsetBottom).coerceAtLeast(0)
            val builder = WindowInsetsCompat.Builder()
            builder.setSystemWindowInsets(Insets.of(0, 0, 0, bottomMargin))
            val systemInsetsCompat = builder.build()
            ViewCompat.onApplyWindowInsets(view, systemInsetsCompat)
            return systemInsetsCompat
        }
    }
}
