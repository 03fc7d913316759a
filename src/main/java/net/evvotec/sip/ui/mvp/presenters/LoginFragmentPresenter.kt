/*
 * The sign-in runs as a chain of calls that all end on the view: onLoginSubmit asks the interactor
 * for the authorize URL, the web view loads it, onPageFinished reveals the page, and a redirect
 * seen by any of three WebViewClient callbacks goes to handleUrl, which exchanges the code and
 * ends in onLoginCompleted or onLoginFailed. Three fields carry the state across these callbacks:
 * lastLogin for retry, isWebViewShown for Back and for showing the page once, and pageFailed to
 * keep a failed page hidden. showError and resetToLogin both return the screen to the login field,
 * differing only in whether an error is shown. The lateinit fields must be injected through
 * loginComponent before any of this runs.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException
import java.net.HttpURLConnection
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.di.application.login.LoginComponent
import net.evvotec.sip.domain.interactors.login.ILoginInteractor
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.mvp.views.ILoginView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * Sign-in: the login the user types is turned into the sign-in service's authorize page (through
 * [ILoginInteractor.requestToken]), which the view loads in its web view. When that page redirects
 * to the app's redirect URI, the code and state it carries are exchanged for the session
 * ([ILoginInteractor.loginWithCredentials]) and the main screen opens; when an account is being
 * created for the system's account settings, the account is handed back instead.
 */
@InjectViewState
class LoginFragmentPresenter(
    loginComponent: LoginComponent?,
    private val accountCreation: Boolean,
) : MvpPresenter<ILoginView>() {

    /**
     * Read only in onLoginCompleted, to build the intent for MainActivity; being lateinit, it
     * throws if read before injection has set it.
     */
    lateinit var context: Context

    /**
     * Supplies the authorize URL, the redirect URI prefix that isRedirect matches on, the code
     * exchange and the signed-in account.
     */
    lateinit var loginInteractor: ILoginInteractor

    private val logger: ILogger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.Presenter, AppFeature.Authentication
    )

    /**
     * Holds both request subscriptions so that onDestroy can cancel them before their results
     * reach the view.
     */
    private val disposables = CompositeDisposable()

    /** The login last submitted, submitted again by retry. */
    private var lastLogin: String? = null

    /**
     * True from the first finished sign-in page until a redirect, an error or a reset;
     * onBackPressed consumes Back only while it is true, and onPageFinished uses it to show the
     * web view once per page load.
     */
    private var isWebViewShown = false

    /** Set when the sign-in page itself failed to load, until the next submit. */
    private var pageFailed = false

    /**
     * With a null component nothing is injected, and the lateinit fields stay unset.
     */
    init {
        loginComponent?.inject(this)
    }

    /** Watches the sign-in pages: the redirect to the app's URI ends the web part. */
    val webViewClient: WebViewClient = object : WebViewClient() {

        // Overload used from API 24; returning true stops the WebView from loading the redirect
        // URI itself.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            handleUrl(request.url)

        // Older overload that receives the URL as a string; it is parsed and handled the same way.
        @Deprecated("Used below API 24")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            handleUrl(Uri.parse(url))

        // A redirect that starts loading anyway is stopped and handled here as well.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            if (isRedirect(Uri.parse(url))) {
                view.stopLoading()
                handleUrl(Uri.parse(url))
            }
        }

        // Reveals the web view on the first finished page that is not the redirect, only after a
        // login was submitted and only if the main frame has not failed, so an error page stays
        // hidden behind the error message.
        override fun onPageFinished(view: WebView, url: String) {
            if (!isRedirect(Uri.parse(url)) && isWebViewShown.not() && lastLogin != null && !pageFailed) {
                isWebViewShown = true
                viewState.setProgressShown(false)
                viewState.setWebViewShown(true)
            }
        }

        // Overload from API 23, giving the request so that the main frame can be told apart from
        // subresources.
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Only the page itself failing counts; a missing image or script doesn't stop sign-in.
            if (request.isForMainFrame && !isRedirect(request.url)) {
                // Logs the WebView error code before switching to the network error.
                logger.logMessage("[LoginFragmentPresenter.onReceivedError(), ${error.errorCode}]")
                pageFailed = true
                showError(ILoginView.LoginErrorType.NETWORK)
            }
        }
    }

    /**
     * Starting state: login field enabled, no progress, web view hidden and no error shown.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setLoginEnabled(true)
        viewState.setProgressShown(false)
        viewState.setWebViewShown(false)
        viewState.setErrorShown(null)
    }

    /** Back from the sign-in pages returns to the login field; otherwise it isn't consumed. */
    fun onBackPressed(): Boolean {
        // While the login field is shown, Back is left to the caller.
        if (!isWebViewShown) {
            return false
        }
        resetToLogin()
        return true
    }

    /**
     * A blank or whitespace-only login only marks the field; anything else is trimmed first, so "
     * bob " is submitted as "bob".
     */
    fun onLoginSubmit(activity: FragmentActivity?, login: String) {
        val trimmedLogin = login.trim()
        if (trimmedLogin.isEmpty()) {
            viewState.setLoginError(true)
            return
        }
        // The trimmed login is kept for onErrorRetry, and pageFailed is cleared so that the new
        // page may be shown.
        lastLogin = trimmedLogin
        pageFailed = false
        viewState.setLoginError(false)
        viewState.setErrorShown(null)
        // The field stays disabled until showError or resetToLogin enables it again.
        viewState.setLoginEnabled(false)
        viewState.setProgressShown(true)

        // The emitted value is used only through toString(), as the URL handed to the web view.
        @Suppress("UNCHECKED_CAST")
        val authorizeUrl = loginInteractor.requestToken(trimmedLogin) as Single<Any>
        // Errors from the token request go through onLoginFailed, so errorTypeOf picks the
        // message.
        disposables.add(
            authorizeUrl
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { url -> viewState.startWebViewLoad(url.toString()) },
                    { error -> onLoginFailed(error) }
                )
        )
    }

    /** Opens the support page in the browser. */
    fun onErrorSupport(activity: FragmentActivity?) {
        // Without an activity there is nothing to start from, so the call does nothing.
        val host = activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(host.getString(R.string.login_support_url)))
        // With no app to open the link, startActivity throws ActivityNotFoundException; it is
        // logged here instead of crashing the screen.
        try {
            host.startActivity(intent)
        } catch (e: Exception) {
            logger.logThrowableWithObject(e, "[LoginFragmentPresenter.onErrorSupport]", AppFeature.Authentication)
        }
    }

    /**
     * Retry resubmits the stored login, which is already trimmed; before any submit it only
     * returns to the login field.
     */
    fun onErrorRetry() {
        val login = lastLogin
        if (login == null) {
            resetToLogin()
        } else {
            onLoginSubmit(null, login)
        }
    }

    /**
     * Clearing cancels a pending token or code request, so its callbacks never reach the view.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Prefix match on the whole URL string, so the redirect URI followed by any query, such as
     * "?code=…&state=…", counts as the redirect.
     */
    private fun isRedirect(uri: Uri?): Boolean =
        uri != null && uri.toString().startsWith(loginInteractor.redirectUri)

    /** True when the URL was the redirect and is handled here instead of being loaded. */
    private fun handleUrl(uri: Uri?): Boolean {
        // URLs that are not the redirect are left for the WebView to load normally.
        if (uri == null || !isRedirect(uri)) {
            return false
        }
        // The web part ends here, so Back is no longer consumed.
        viewState.stopWebViewLoad()
        isWebViewShown = false
        viewState.setWebViewShown(false)

        val code = uri.getQueryParameter("code")
        val state = uri.getQueryParameter("state")
        // An empty or missing code or a missing state gives the AUTH error; an empty state still
        // passes this check.
        if (code.isNullOrEmpty() || state == null) {
            // The service answered with an error (e.g. access_denied) instead of a code.
            logger.logMessage("[LoginFragmentPresenter.handleUrl(), no code: ${uri.getQueryParameter("error")}]")
            showError(ILoginView.LoginErrorType.AUTH)
            return true
        }
        // Progress is shown while the code is exchanged; the login field is still disabled from
        // the submit.
        viewState.setProgressShown(true)
        disposables.add(
            loginInteractor.loginWithCredentials(code, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onLoginCompleted() },
                    { error -> onLoginFailed(error) }
                )
        )
        // True tells the WebView callback that the redirect was handled and must not be loaded.
        return true
    }

    /**
     * Runs on the main thread after the code exchange succeeds.
     */
    private fun onLoginCompleted() {
        logger.logMessage("[LoginFragmentPresenter.onLoginCompleted(), accountCreation:$accountCreation]")
        viewState.setProgressShown(false)
        // When creating an account, the account name and type go back in the result intent; with
        // no account, an empty intent is still returned and the screen finishes.
        if (accountCreation) {
            val result = Intent()
            loginInteractor.account?.let { account ->
                result.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                result.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            }
            viewState.setLoginResultAndFinish(result)
        } else {
            // A session is started only if there is an account, but MainActivity opens in either
            // case.
            loginInteractor.account?.let { account -> CallScapeApp.getUserSessionManager().startSession(account.name) }
            viewState.startActivityAndFinish(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Logs the failure, then shows the message chosen by errorTypeOf.
     */
    private fun onLoginFailed(error: Throwable) {
        logger.logThrowableWithObject(error, "[LoginFragmentPresenter.onLoginFailed]", AppFeature.Authentication)
        showError(errorTypeOf(error))
    }

    /**
     * Leaves the web part and re-enables the login field with the error; lastLogin is kept so that
     * onErrorRetry can resubmit it.
     */
    private fun showError(errorType: ILoginView.LoginErrorType) {
        isWebViewShown = false
        viewState.stopWebViewLoad()
        viewState.setWebViewShown(false)
        viewState.setProgressShown(false)
        viewState.setLoginEnabled(true)
        viewState.setErrorShown(errorType)
    }

    /**
     * Same steps as showError, except that any error message is cleared.
     */
    private fun resetToLogin() {
        isWebViewShown = false
        viewState.stopWebViewLoad()
        viewState.setWebViewShown(false)
        viewState.setProgressShown(false)
        viewState.setErrorShown(null)
        viewState.setLoginEnabled(true)
    }

    companion object {
        /**
         * Also callable from Java as a static method.
         */
        @JvmStatic
        fun errorTypeOf(error: Throwable): ILoginView.LoginErrorType = when {
            error is RestApiUnexpectedResponse.NetworkError || error is IOException ->
                ILoginView.LoginErrorType.NETWORK
            error is RestApiUnexpectedResponse.ServerError && error.code == HttpURLConnection.HTTP_UNAUTHORIZED ->
                ILoginView.LoginErrorType.AUTH
            error is RestApiUnexpectedResponse.ServerError && error.code == HttpURLConnection.HTTP_FORBIDDEN ->
                ILoginView.LoginErrorType.DEVICES_LIMIT
            else -> ILoginView.LoginErrorType.UNKNOWN
        }
    }
}
