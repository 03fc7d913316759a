/*
 * Shows the sign-in entry screen. A device already marked as registered in settings gets the
 * consent or login fragment directly. Any other device gets an onboarding pager whose last page is
 * that same fragment. The agreement repository decides between consent and login, and a single
 * cached login fragment is shared by the pager, the back handler and the consent callback. On
 * creation the activity also answers incoming app links, then either tears down the previous
 * user's session when a logout was requested or fetches an STS token. Both background
 * subscriptions are kept in fields so onDestroy can dispose them.
 */
package net.evvotec.sip.ui

import android.content.ContentResolver
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.load.model.DataUrlLoader
import com.daldevo.gdprlibrary.ConsentRequestFragment
import com.daldevo.gdprlibrary.ConsentViewAgreementFragment
import com.daldevo.gdprlibrary.IConsentCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import java.io.InputStream
import javax.inject.Inject
import net.evvotec.anymeeting.meeting.di.Component
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.login.LoginComponent
import net.evvotec.sip.di.application.login.LoginModule
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.interactors.login.ILoginInteractor
import net.evvotec.sip.domain.repository.agreement.IAgreementRepository
import net.evvotec.sip.sync.SyncManager
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager
import net.evvotec.sip.ui.widgets.PageIndicatorLayout
import net.evvotec.sip.ui.widgets.ViewPagerExtended
import net.evvotec.sip.ui.dialogs.DialogCallback
import net.evvotec.sip.ui.fragments.LoginFragment
import net.evvotec.sip.ui.fragments.TourPageFragment
import net.evvotec.sip.ui.mvp.model.applink.AppLink
import net.evvotec.sip.ui.mvp.model.applink.toAppLink
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.IntentUtils
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.subscribeAndDispose
import net.evvotec.sip.utils.glide.GlideExtensions
import net.evvotec.sip.utils.glide.IAttachmentExtension
import net.evvotec.sip.utils.glide.IFilePreviewExtension
import net.evvotec.sip.utils.glide.IReplyAttachmentExtension
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sip.workers.FcmRegistrationWorker
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * Acts as the host of the login DI component. It is also the callback for dialogs, which are told
 * apart by request code, and for the GDPR consent fragments.
 */
class LoginActivity : AppCompatActivity(), HasComponent<LoginComponent>, DialogCallback, IConsentCallback {

    companion object {
        const val defaultPage = 0
        /**
         * Dialog request code recognised by onDismiss, onNegativeButton and onPositiveButton; any
         * other code is reported as not handled.
         */
        private const val REQUEST_CODE_LOGOUT_ACTION = 107
        /**
         * Passed to permissionsManager.request on the logout path only.
         */
        private const val REQUEST_CODE_LOGOUT_PERMISSIONS = 258
    }

    /**
     * Subscriptions kept so onDestroy can dispose them. onCreate sets logoutObserver only on the
     * logout path and agreementObserver only on the STS token path, so after one onCreate at most
     * one of them is non-null.
     */
    var logoutObserver: CallbackCompletableObserver? = null
    var agreementObserver: CallbackCompletableObserver? = null

    /**
     * Injected fields are filled by getComponent().inject(this) in onCreate and must not be read
     * before that call.
     */
    @Inject
    lateinit var userSessionManager: UserSessionManager

    @Inject
    lateinit var loginInteractor: ILoginInteractor

    @Inject
    lateinit var mobileContactsSyncManager: MobileContactsSyncManager

    @Inject
    lateinit var agreementRepository: IAgreementRepository

    @Inject
    lateinit var globalStorage: IGlobalStorage

    @Inject
    lateinit var messagingDispatcherManager: IMessagingDispatcherManager

    @Inject
    lateinit var permissionsManager: PermissionsManager

    @Inject
    lateinit var workManager: WorkManager

    var loginComponent: LoginComponent? = null
    /**
     * Creates the login component from the application component on the first call and caches it,
     * so every later call returns the same instance.
     */
    override fun getComponent(): LoginComponent =
        loginComponent ?: CallScapeApp.appComponent.getLoginComponent(LoginModule())
            .apply { loginComponent = this }

    /**
     * Shared by getInitialFragment and onConsentAccepted, which create it on first need and then
     * reuse it.
     */
    var loginFragment: LoginFragment? = null
    /**
     * Set only on the tour path of onCreate. It stays null on the registered path, so
     * onSaveInstanceState and skipToLastPage then do nothing with the pager.
     */
    var viewPager: ViewPagerExtended? = null
    /**
     * Bottom bar of the tour. Its measured height pads the tour pages and drives the slide-away in
     * onPageScrolled. It is initialised only on the tour path.
     */
    lateinit var tourContainer: LinearLayout

    lateinit var pagesAdapter: TourPagesAdapter

    lateinit var nextButtonLabel: TextView

    val logger: Logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.Authentication)

    /**
     * Acceptance is recorded first so later getInitialFragment calls return the login fragment.
     * The cached or new login fragment is then added over the content view unless it is already
     * attached, so the same fragment is never added twice.
     */
    override fun onConsentAccepted() {
        agreementRepository.acceptAgreement()
        val loginFragment = loginFragment ?: LoginFragment.newInstance(false).also { loginFragment = it }
        if (!loginFragment.isAdded) {
            supportFragmentManager.beginTransaction().apply {
                add(android.R.id.content, loginFragment, null)
                commit()
            }
        }
    }

    override fun error(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * With the agreement accepted, returns the cached login fragment, creating it once. Otherwise,
     * builds a new consent request fragment from the URL and app name resources on every call,
     * passing the three trailing flags as given.
     */
    fun getInitialFragment(): Fragment {
        return if (agreementRepository.isAgreementAccepted()) {
            loginFragment ?: LoginFragment.newInstance(false).also { loginFragment = it }
        } else {
            val licenseAgreementUrl = getString(R.string.license_agreement_url)
            val privacyPolicyUrl = getString(R.string.privacy_policy_url)
            val openSourceNoticeUrl = getString(R.string.open_source_notice_url)
            val aiNotificationUrl = getString(R.string.ai_show_notification_url)
            val appName = getString(R.string.app_name)
            ConsentRequestFragment.newInstance(
                licenseAgreementUrl,
                privacyPolicyUrl,
                openSourceNoticeUrl,
                aiNotificationUrl,
                appName,
                true,
                false,
                false
            )
        }
    }

    /**
     * One tour page per layout id plus one extra final page. For example, three layout ids give a
     * count of four: positions 0 to 2 are tour pages and position 3 is the login or consent
     * screen.
     */
    inner class TourPagesAdapter(fragmentManager: FragmentManager, val layoutIds: IntArray) :
        FragmentStatePagerAdapter(fragmentManager, 0) {

        override fun getItem(position: Int): Fragment {
            // The last page hosts the login or consent screen
            if (position == count - 1) {
                return getInitialFragment()
            }
            // Each tour page receives its layout id and the bottom bar's measured height as bottom
            // padding. The height is read when the page is created.
            val args = Bundle().apply {
                putInt("argument_tour_layout", layoutIds[position])
                putInt(
                    "argument_bottom_padding",
                    tourContainer.measuredHeight
                )
            }
            return TourPageFragment().apply { arguments = args }
        }

        override fun getCount(): Int {
            return layoutIds.size + 1
        }
    }

    /**
     * Moves the pager to its last position, the login or consent page. When settings say the
     * device is not registered, the change is run on the UI thread. Otherwise it is set directly
     * and skipped when the pager is already there. Without a pager nothing happens.
     */
    fun skipToLastPage() {
        val isLoggedIn = CallScapeApp
            .appComponent
            .settings()
            .isRegistered
        if (!isLoggedIn) {
            runOnUiThread {
                viewPager?.let { it.currentItem = it.itemsCount - 1 }
            }
        } else {
            viewPager?.let {
                val currentPosition = it.currentItem
                val maxPosition = it.itemsCount - 1
                if (currentPosition != maxPosition) {
                    it.currentItem = maxPosition
                }
            }
        }
    }

    /**
     * Shows the document for the given URL in the library's agreement viewer, added above the
     * content under the library's tag. The transaction goes on the back stack, so Back removes the
     * viewer and returns to the consent screen beneath it.
     */
    override fun openUrl(urlToShow: String) {
        val consentFragmentManager = supportFragmentManager
        consentFragmentManager.beginTransaction()
            .apply {
                val viewAgreementTag = ConsentViewAgreementFragment.fragmentTag
                Bundle().apply {
                    putString("arg_url_to_show", urlToShow)
                }.let { bundle ->
                    ConsentViewAgreementFragment().apply {
                        arguments = bundle
                    }
                }.let { fragment ->
                    add(
                        android.R.id.content,
                        fragment,
                        viewAgreementTag
                    )
                    addToBackStack(null)
                }
                commit()
            }
    }

    override fun onBackPressed() {
        // With the agreement accepted this is the cached login fragment. Without it, a fresh
        // consent fragment is built, which is not a LoginFragment and so falls to default
        // handling.
        val initialFragment = getInitialFragment()
        // Only the login fragment may consume back. If it doesn't, default handling runs. In every
        // other case default handling runs as well.
        if (initialFragment is LoginFragment) {
            val processed = initialFragment.onBackPressed()
            if (!processed) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.info("[LoginActivity.onCreate]")
        // Must run before any injected field is used below, including agreementRepository inside
        // getInitialFragment.
        getComponent().inject(this)
        val window = window
        // Lays the content out behind a transparent status bar whose background the window draws
        // itself, so the screens run edge to edge.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(flags)
        val visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = visibility
        window.statusBarColor = Color.TRANSPARENT

        val application = CallScapeApp.appComponent
        // Registered devices skip the tour and the final screen replaces the content directly.
        // commitAllowingStateLoss lets the commit proceed even if state was already saved.
        if (application.settings().isRegistered) {
            val fragment = getInitialFragment()
            supportFragmentManager.beginTransaction()
                .apply {
                    replace(android.R.id.content, fragment, null)
                    commitAllowingStateLoss()
                }
        } else {
            setContentView(R.layout.layout_tour)
            val viewPager = findViewById<ViewPagerExtended>(R.id.view_pager).apply {
                viewPager = this
            }
            val pageIndicator = findViewById<PageIndicatorLayout>(R.id.tour_pager_indicator)
            nextButtonLabel = findViewById(R.id.tour_btn_next)
            tourContainer = findViewById<LinearLayout>(R.id.tour_container)

            // Copies the tour layout array into plain ids, where an entry that is not a resource
            // reads as 0. The typed array is recycled after the copy.
            val layoutResources = resources.obtainTypedArray(R.array.tour_layout_resources)
            val layoutIds = IntArray(layoutResources.length()) { index ->
                layoutResources.getResourceId(index, 0)
            }
            layoutResources.recycle()
            pagesAdapter = TourPagesAdapter(supportFragmentManager, layoutIds)
            // One dot per tour page. The final login page has no dot, so the count is one less
            // than the adapter's.
            pageIndicator.createDots(pagesAdapter.count - 1)
            viewPager.adapter = pagesAdapter
            // Paging stays off, and the next button stays unwired, until the posted block runs
            // after the work already queued on the UI thread.
            viewPager.isAutoScrollEnabled = false
            viewPager.setScrollable(false)
            viewPager.post {
                viewPager.setScrollable(true)
                nextButtonLabel.setOnClickListener { skipToLastPage() }
            }
            // The limit equals the page count, so all pages stay created and keep their state
            // while the user swipes.
            viewPager.offscreenPageLimit = pagesAdapter.count
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Slides the bar away while scrolling from the last tour page to the login
                    // page. With three layouts lastPageIndex is 2: at position 2 with offset 0.25,
                    // value is 0.25, so the bar moves down a quarter of its height and alpha is
                    // 0.5. At offset 0.5 alpha reaches 0. On earlier pages the bar is reset.
                    val pageCount = pagesAdapter.layoutIds.size
                    val lastPageIndex = pageCount - 1
                    if (position >= lastPageIndex) {
                        val value = positionOffset + position - lastPageIndex
                        tourContainer.translationY = tourContainer.measuredHeight * value
                        tourContainer.alpha = 1 - value * 2f
                    } else {
                        tourContainer.alpha = 1f
                        tourContainer.translationY = 0f
                    }
                }

                // Hides the keyboard on every page change and moves the indicator. Reaching the
                // last tour page or the login page marks the tour completed and relabels the
                // button to skip; with three layouts that happens at positions 2 and 3.
                override fun onPageSelected(position: Int) {
                    UIUtils.toggleKeyboard(viewPager, false, false)
                    pageIndicator.setCurrentPageNumber(position)
                    if (position < pagesAdapter.layoutIds.size - 1) {
                        nextButtonLabel.setText(R.string.button_next)
                    } else {
                        CallScapeApp.appComponent.settings().onTourCompleted()
                        nextButtonLabel.setText(R.string.button_skip)
                    }
                }
            })
            // Restores the page stored by onSaveInstanceState; a missing key reads as 0, the first
            // page.
            savedInstanceState?.let {
                val pageNumber = savedInstanceState.getInt("state_page")
                viewPager.currentItem = pageNumber
            }
        }

        // Runs on both paths below. An install check is answered by opening its URI. A call
        // request with a return link is handed back an error link of the Unauthorized variant.
        val applink = intent.toAppLink()
        if (applink is AppLink.CheckInstalled) {
            IntentUtils.openAppLink(this, applink.uri)
        } else if (applink is AppLink.Call.NewWithReturn) {
            val isInstalled = applink.createErrorUri(AppLink.Call.ErrorLinkVariant.Unauthorized, this)
            IntentUtils.openAppLink(this, isInstalled)
        }

        // Read before the teardown so the account is still at hand for stopping its sync.
        val androidAccount = loginInteractor.account
        // Logout path. The previous session is torn down in the order below.
        if (CallScapeApp.logoutRequested) {
            logger.debug("[Logout was requested]", null)
            CallScapeApp.logout(false)
            messagingDispatcherManager.forceStop()

            globalStorage.setCallServiceForeground(false)

            // The input data holds one key that tells the registration worker to unregister. Under
            // the unique name, APPEND_OR_REPLACE queues this work after pending work of that name,
            // or replaces that chain if it failed or was cancelled.
            val inputData = mapOf("ACTION_TYPE" to "ACTION_UNREGISTER")
            val pairs = inputData.map { (key, value) -> Pair(key, value) }.toTypedArray()
            val dataBuilder = Data.Builder()
            for (pair in pairs) {
                dataBuilder.put(pair.first, pair.second)
            }
            workManager.enqueueUniqueWork(
                "net.evvotec.sip.workers.job_registration",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                OneTimeWorkRequest.Builder(FcmRegistrationWorker::class.java)
                    .setInputData(dataBuilder.build())
                    .build()
            )

            // For the sync authority, cancels any running sync, turns off automatic and periodic
            // sync, marks the account not syncable and then stops mobile contacts sync. Without an
            // account, only a warning is logged.
            if (androidAccount != null) {
                SyncManager.logger.verbose("stop sync", null)
                ContentResolver.cancelSync(androidAccount, "net.serverdata.ringscape.db")
                ContentResolver.setSyncAutomatically(androidAccount, "net.serverdata.ringscape.db", false)
                ContentResolver.removePeriodicSync(androidAccount, "net.serverdata.ringscape.db", Bundle.EMPTY)
                ContentResolver.setIsSyncable(androidAccount, "net.serverdata.ringscape.db", 0)
                mobileContactsSyncManager.stopSync(androidAccount)
            } else {
                logger.warning(
                    "failed to stop sync, account is null",
                    AppFeature.User.Contacts.AD.Sync
                )
            }
            // Clears the static meeting, calendar and join component holders.
            Component.meetingComponent = null
            net.evvotec.anymeeting.calendar.di.Component.instance = null
            net.evvotec.anymeeting.join.di.Component.instance = null

            val sessionManager = userSessionManager
            sessionManager.logger.debug("[try to close session]", null)
            val userComponent = sessionManager.userComponent
            // User-scoped teardown runs only when a user component exists.
            if (userComponent != null) {
                userComponent.getFeatureTogglesInteractor().stop()
                userComponent.getRecentRequestsManager().shutdown()
                userComponent.getCurrentUserCleaner().clearCurrentUser().subscribeAndDispose()
                userComponent.getMessageNotificationsCleaner().clearNotifications()
                userComponent.getCountryCodeChangeInteractor().stopListeningCountryCodeChanges()
                val initializer = userComponent.glideInitializer()
                // Glide extensions are reset to DUMMY, and the String-to-InputStream loaders are
                // replaced by DataUrlLoader's stream factory, dropping whatever was registered for
                // that pair.
                GlideExtensions.attachmentExtension = IAttachmentExtension.DUMMY
                GlideExtensions.replyAttachmentExtension = IReplyAttachmentExtension.DUMMY
                GlideExtensions.filePreviewExtension = IFilePreviewExtension.DUMMY
                val registry = initializer.glide.registry
                val factory = DataUrlLoader.StreamFactory<String>()
                registry.replace(String::class.java, InputStream::class.java, factory)
                // Closes the user database and clears the contact database singleton.
                userComponent.userDatabase().close()
                ContactAppDatabase.instance = null
            }

            // Each value from reconnect maps to an already complete Completable, so only
            // completion or failure matters. Work continues on the second scheduler and results
            // arrive on the main thread. A failure is only logged, and success does nothing.
            val completable = loginInteractor.reconnect(this)
                .observeOn(Rx3Schedulers.secondScheduler())
                .flatMapCompletable {
                    Completable.complete()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { }
            val observer = CallbackCompletableObserver(
                Consumer<Throwable> {
                    logger.logThrowableWithMessage(it, "[Logout failed]")
                },
                Action { }
            )
            completable.subscribe(observer)
            // Kept so onDestroy disposes it if the activity goes away first.
            logoutObserver = observer
            // Requests permissions under the logout code; both outcomes are ignored.
            permissionsManager.request(
                this,
                REQUEST_CODE_LOGOUT_PERMISSIONS,
                object : BasePermissionsManager.PermissionAction {
                    override fun onGranted() {}
                    override fun onDenied() {}
                }
            )
        } else {
            // Outside logout, the STS token is fetched. A failure is only logged and does not
            // change the screen; with a token, the signed-in account's session starts.
            val completable = loginInteractor.fetchStsToken()
                .observeOn(AndroidSchedulers.mainThread())
            // On success, a LoginSuccessAction gets this activity and the account read above; with
            // no account, completion does nothing.
            val observer = CallbackCompletableObserver(
                Consumer<Throwable> {
                    logger.logThrowableWithMessage(it, """
        Error during fetching STS token. 
        This error is irrelevant to the user as it doesn't impact the UX. 
        It should just be sent to the back-end for further processing.
    """.trimIndent())
                },
                androidAccount?.let { LoginSuccessAction(this, it) } ?: Action { }
            )
            completable.subscribe(observer)
            // Kept so onDestroy disposes it.
            agreementObserver = observer
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logoutObserver.disposeQuietly()
        agreementObserver.disposeQuietly()
    }

    /**
     * Dismissing the logout dialog finishes the activity and returns true as handled; other
     * request codes return false.
     */
    override fun onDismiss(fragment: DialogFragment, requestCode: Int): Boolean {
        return when (requestCode) {
            REQUEST_CODE_LOGOUT_ACTION -> {
                finish()
                true
            }
            else -> false
        }
    }

    /**
     * The negative button of the logout dialog also finishes the activity.
     */
    override fun onNegativeButton(fragment: DialogFragment, requestCode: Int): Boolean {
        return when (requestCode) {
            REQUEST_CODE_LOGOUT_ACTION -> {
                finish()
                true
            }
            else -> false
        }
    }

    /**
     * Applies the same app link handling as onCreate to links delivered while the activity is
     * already running.
     */
    override fun onNewIntent(intent: Intent) {
        val appLink = intent.toAppLink()
        if (appLink is AppLink.CheckInstalled) {
            IntentUtils.openAppLink(this, appLink.uri)
        } else if (appLink is AppLink.Call.NewWithReturn) {
            val isInstalled = appLink.createErrorUri(AppLink.Call.ErrorLinkVariant.Unauthorized, this)
            IntentUtils.openAppLink(this, isInstalled)
        }
        super.onNewIntent(intent)
    }

    /**
     * The positive button of the logout dialog opens the settings through IntentUtils instead of
     * finishing.
     */
    override fun onPositiveButton(fragment: DialogFragment, requestCode: Int): Boolean {
        return when (requestCode) {
            REQUEST_CODE_LOGOUT_ACTION -> {
                IntentUtils.openSettings(this)
                true
            }
            else -> false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        logger.info("[LoginActivity.onSaveInstanceState]")
        // Only the tour path has a pager, so only its current page is saved; onCreate reads it
        // back.
        viewPager?.let {
            outState.putInt("state_page", it.currentItem)
        }
    }
}
