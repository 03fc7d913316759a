package net.evvotec.sip.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.daldevo.gdprlibrary.ConsentActivity
import net.evvotec.sip.domain.analytics.ParamValues
import javax.inject.Inject
import net.evvotec.anymeeting.common.di.HasDependencies
import net.evvotec.anymeeting.common.di.Dependencies
import net.evvotec.anymeeting.calendar.api.CalendarDependencies
import net.evvotec.anymeeting.join.api.JoinDependencies
import net.evvotec.anymeeting.common.ui.MeetingIntentParser
import net.evvotec.anymeeting.meeting.api.MeetingDependencies
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.main.MainModule
import net.evvotec.sip.di.application.user.main.MeetingsDependenciesProvider
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.domain.repository.agreement.IAgreementRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.sync.SyncManager
import net.evvotec.sip.ui.component.adapters.chat.IChatOpener
import net.evvotec.sip.ui.component.widgets.activecall.BackToCallLayout
import net.evvotec.sip.ui.dialogs.CallParkDialog
import net.evvotec.sip.ui.dialogs.ChatsChooserDialog
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.dialogs.DialogCallback
import net.evvotec.sip.ui.dialogs.EmergencyServiceDialog
import net.evvotec.sip.ui.dialogs.MessageDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.ContactsFragment
import net.evvotec.sip.ui.fragments.DialPadFragment
import net.evvotec.sip.ui.fragments.MessagingFragment
import net.evvotec.sip.ui.fragments.SuggestionsPagerFragment
import net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment
import net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment
import net.evvotec.sip.ui.fragments.main.IActionModeCallback
import net.evvotec.sip.ui.fragments.main.MainFragment
import net.evvotec.sip.ui.fragments.main.MeetingsFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.E911PortalFragment
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment
import net.evvotec.sip.ui.mvp.model.applink.AppLink
import net.evvotec.sip.ui.mvp.model.applink.toAppLink
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter
import net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter
import net.evvotec.sip.ui.mvp.views.IMobileContactsSyncView
import net.evvotec.sip.ui.mvp.views.main.IMainActivityView
import net.evvotec.sip.utils.IntentUtils
import net.evvotec.sip.utils.LocaleUtils
import net.evvotec.sip.utils.meeting.MeetingStateListener
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sip.utils.ui.DialogUtils
import net.evvotec.sip.utils.ui.MakeCallExplanationBuilder
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sip.utils.ui.createCallCouldNotBeMadeDialog
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sipdata.utils.PermissionActivity
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements the callback interfaces of the fragments and dialogs it hosts, so each of them calls
 * back into this activity. Many of these callbacks just forward to MainFragment, which is looked
 * up by tag, and they do nothing when that fragment has not been added yet.
 */
class MainActivity :
    BaseActivity(),
    DialPadFragment.ICallback,
    BaseFragment.ICallback,
    PermissionActivity,
    IChatOpener,
    ICaller,
    VoicemailFragment.IVoicemailCallback,
    IActionModeCallback,
    MessagingFragment.ICallback,
    DialogCallback,
    HasComponent<MainComponent>,
    IMobileContactsSyncView,
    ConfirmationDialog.OnConfirmCallback,
    ConfirmationDialog.OnDismissCallback,
    IMainActivityView,
    MainFragment.ICallback,
    SuggestionsPagerFragment.ICallback,
    ContactsFragment.ICallback,
    EmergencyServiceDialog.IEmergencyPortalProvider,
    IE911PortalCallback,
    MeetingsFragment.ICallback,
    HasDependencies {

    /**
     * Tags log lines with the UI view level and the main user feature, so they can be filtered
     * apart from other screens.
     */
    private val logger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Main
    )

    /**
     * Presenter that drives navigation: handleIntent, getFragmentTag and handleAppLink turn
     * intents into screens, and its viewState is used here to open chats and meeting events.
     */
    @InjectPresenter(type = PresenterType.WEAK)
    lateinit var mainActivityPresenter: MainActivityPresenter

    /**
     * Presenter for device contacts sync; the confirmation dialogs below report the user's choice
     * back to it.
     */
    @InjectPresenter
    lateinit var mobileContactsSyncPresenter: MobileContactsSyncPresenter

    @Inject
    lateinit var remoteConfig: IRemoteConfig

    /**
     * Nullable, unlike the other injected fields; callNumberWithDtmf treats null as "calling
     * service not available yet", and the lifecycle methods skip the callback registration while
     * it is null.
     */
    @Inject
    @JvmField
    var connectionStateService: IConnectionStateService? = null

    @Inject
    lateinit var sipPermissionChecker: SipPermissionChecker

    @Inject
    lateinit var callsDataMapper: CallsDataMapper

    @Inject
    lateinit var agreementRepository: IAgreementRepository

    @Inject
    lateinit var networkRepository: INetworkRepository

    @Inject
    lateinit var meetingsDependenciesProvider: MeetingsDependenciesProvider

    @Inject
    lateinit var sipAnalyticsHelper: SipAnalyticsHelper

    @Inject
    lateinit var callingUtils: CallingUtils

    @Inject
    lateinit var localeUtils: LocaleUtils

    /**
     * Number saved when a call is requested while connectionStateService is null; bindToService
     * dials it later, and callNumberWithDtmf clears it once a call is actually placed.
     */
    private var pendingPhoneNumber: String? = null
    /**
     * DTMF code that belongs with pendingPhoneNumber; it is saved and cleared together with that
     * number.
     */
    private var pendingDtmfCode: String? = null

    /**
     * Overlay shown while the meetings join screen is open; see setJoinScreenOpened.
     */
    private lateinit var overlayView: View

    /**
     * One parser serves two steps: it gives the fallback AppLink when the intent has no app link
     * of its own, and handleMeetingIntent uses it again to get the navigation data to dispatch.
     */
    private val meetingIntentParser: MeetingIntentParser = MeetingIntentParser()
    /**
     * Observed on every onResume, with this activity as the lifecycle owner, to mark the meeting
     * as disconnected when the conference enters the ERROR state.
     */
    private val meetingStateListener = MeetingStateListener()

    /**
     * Registered with the connection service in onStart and removed in onStop, so call events only
     * update this screen while it is started.
     */
    private val softphoneServiceCallback: ISoftphoneServiceCallback =
        object : ISoftphoneServiceCallback {
            override fun onCallParked(callId: Int, extension: String) {
                // The parked call's extension is shown in a dialog; the dialog is kept in
                // dialogFragment until onDismissed clears it.
                val builder = CallParkDialog.Builder(this@MainActivity)
                builder.parkExtension = extension
                dialogFragment = builder.show()
            }

            override fun onCallsError(errorCode: Int) {
                // Only error 6 while a logout is requested redirects to login; every other error
                // is ignored.
                if (errorCode == 6) {
                    if (CallScapeApp.logoutRequested) {
                        redirectToLogin(null)
                    }
                }
            }

            override fun onCallIdsChanged(callId: String, callIdSecond: String) {
                // NOP
            }

            override fun onCallsListUpdated(callStates: ArrayList<CallState>) {
                // The call count is written to the log before filtering, so the log shows every
                // state the service reported.
                logger.debug("[callsCount:${callStates.size}]", null)
                // Keeps only the states that callsDataMapper.filterCallStates selects; the later
                // count and visibility use this filtered list. For example, three reported states
                // of which one is filtered out give a count of 2.
                val activeOrHoldCallStates = callsDataMapper.filterCallStates(callStates)
                // Locks on the activity instance while the call states are pushed into
                // MainFragment; the update is skipped if that fragment is absent.
                synchronized(this@MainActivity) {
                    getMainFragment()?.updateStatesOfCalls(activeOrHoldCallStates)
                }

                // A count above zero shows the back-to-call bar, and a count of zero hides it.
                // hasActiveCalls also keeps onResume from opening the consent screen while a call
                // is active.
                val callCount = activeOrHoldCallStates.size
                backToCallLayout.setVisibleOrGone(callCount > 0)
                hasActiveCalls = callCount != 0
                updateTitle()
            }

            override fun onCallQualityChanged(qualityLevel: CallQuality, noRtpMedia: Boolean) {
                // Switches to the main thread because every branch changes the back-to-call bar's
                // views.
                runOnUiThread {
                    when (qualityLevel) {
                        CallQuality.HIGH -> backToCallLayout.showDefaultState()
                        CallQuality.MEDIUM -> backToCallLayout.showMediumState()
                        // LOW and UNACCEPTABLE share the same critical look; both pass false to
                        // showCriticalState.
                        CallQuality.LOW, CallQuality.UNACCEPTABLE -> backToCallLayout.showCriticalState(false)
                        CallQuality.NOT_READY -> backToCallLayout.showNoConnectionState()
                    }
                }
            }
        }

    private lateinit var backToCallLayout: BackToCallLayout
    private lateinit var secondaryView: View

    /**
     * Stays false until the first call-list update arrives, so the consent check in onResume runs
     * before any call has been reported.
     */
    private var hasActiveCalls: Boolean = false

    /**
     * Cached after the first successful getComponent call; it stays null when no user component
     * exists.
     */
    var mainComponent: MainComponent? = null

    /**
     * Read from remote config in onCreate; when false, the back-to-call bar is disabled and
     * onResume does not start its equalizer.
     */
    private var backToCallEnabled = true

    override fun showInvalidPhoneMessage() {
        // The MessageDialog reads its title, message and positive-button text from these argument
        // keys.
        val args = Bundle()
        args.putInt("arg_title", R.string.dialog_title_sorry)
        args.putInt("arg_message", R.string.call_could_not_be_made_dialog_messages)
        args.putInt("arg_positive", android.R.string.ok)
        val dialog = MessageDialog()
        dialog.arguments = args
        dialog.show(supportFragmentManager.beginTransaction(), "INVALID_PHONE_DIALOG_TAG")
    }

    /**
     * Handles the positive or negative answer of a confirmation dialog, matched by the tag set in
     * the show…Dialog methods below. Tags that are not listed here are ignored.
     */
    override fun onConfirmed(isPositive: Boolean, name: String, arg: Bundle?) {
        when (name) {
            "change_contacts_source_device_dialog",
            "mark_device_as_contacts_source_dialog" -> {
                // A positive answer asks for the permissions needed to mark this device as the
                // contacts source; the granted or denied outcome goes to the presenter's
                // permission action.
                if (isPositive) {
                    permissionsManager.request(this, PermissionsManager.LOG_SUBMISSION_SCREEN_PERMISSION_REQUEST_CODE, MobileContactsSyncPresenter.MarkDeviceAsContactsSourcePermissionAction(mobileContactsSyncPresenter))
                } else {
                    // A negative answer is recorded as a final "no" for the mobile contacts sync
                    // feature.
                    mobileContactsSyncPresenter.logger.info("[MobileContactsSyncPresenter.onMarkDeviceAsContactsSourceDenied]")
                    mobileContactsSyncPresenter.onMobileContactsSyncFeatureAnnouncedAndDecisionMade(false)
                }
            }

            "permissions_can_not_be_granted_dialog" -> {
                if (isPositive) {
                    // Opens the system details screen of this app's own package, where the user
                    // can grant the permissions that can no longer be requested in the app.
                    val settingsIntent = Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:$packageName")
                    )
                    settingsIntent.addCategory("android.intent.category.DEFAULT")
                    // The settings screen starts in a new task and stays out of the back history
                    // and the recents list.
                    settingsIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    startActivity(settingsIntent)
                } else {
                    mobileContactsSyncPresenter.logger.info("[MobileContactsSyncPresenter.onMarkDeviceAsContactsSourceDenied]")
                    mobileContactsSyncPresenter.onMobileContactsSyncFeatureAnnouncedAndDecisionMade(false)
                }
            }
        }
    }

    /**
     * When a dialog about a failed call closes, the most recent postponed call link that carries a
     * return URI is removed from the store and its URI is opened. This sends the user back to
     * where the call request came from. Any other dialog only clears dialogFragment.
     */
    override fun onDismissed(name: String) {
        if (name == "call_could_not_be_made_dialog" ||
            name == "call_error_dialog"
        ) {
            (mainActivityPresenter.postponedAppLinkStore.removeLastMatching { it is AppLink.Call.NewWithReturn } as? AppLink.Call.NewWithReturn)?.let {
                IntentUtils.openUri(this, it.returnUri)
            }
        }
        // Runs for every dismissed dialog, so dialogFragment never keeps pointing at a closed
        // dialog.
        dialogFragment = null
    }

    override fun showMarkDeviceAsContactsSourceDialog() {
        val builder = ConfirmationDialog.Builder(this)
        // This tag is what onConfirmed and onConfirmationDismissed match on; renaming it in one
        // place breaks the answer handling.
        builder.config.tag = "mark_device_as_contacts_source_dialog"
        builder.setMessage(R.string.mark_device_as_contacts_source_dialog_message)
        builder.setButtonResIds(R.string.dialog_button_confirm, R.string.dialog_button_cancel)
        builder.show()
    }

    override fun showChangeContactsSourceDeviceDialog() {
        val builder = ConfirmationDialog.Builder(this)
        // Shares its handling with the mark-device dialog; both tags lead to the same permission
        // request or decline.
        builder.config.tag = "change_contacts_source_device_dialog"
        builder.setMessage(R.string.dialog_message_change_contacts_source_device)
        builder.setButtonResIds(R.string.dialog_button_confirm, R.string.dialog_button_cancel)
        builder.show()
    }

    override fun showPermissionsCantBeRequestedDialog() {
        val builder = ConfirmationDialog.Builder(this)
        // A positive answer to this tag opens the app's system settings screen (see onConfirmed).
        builder.config.tag = "permissions_can_not_be_granted_dialog"
        builder.setMessage(R.string.permissions_dialog_can_not_be_requested)
        builder.setButtonResIds(R.string.dialog_settings, R.string.dialog_button_cancel)
        builder.show()
    }

    /**
     * Informational only: only the OK button is set, and the tag has no branch in onConfirmed or
     * onConfirmationDismissed.
     */
    override fun showPermissionsNotGrantedDialog() {
        val builder = ConfirmationDialog.Builder(this)
        val config = builder.config
        config.tag = "permissions_not_granted_dialog"
        builder.setMessage(R.string.permissions_dialog_not_granted_on_confirm_portal)
        config.positiveButtonResId = android.R.string.ok
        builder.show()
    }

    override fun onDtmfKey(code: Int) {}

    /**
     * Adds the fragment to the back stack, so Back returns to the previous screen.
     */
    override fun openFragment(fragment: Fragment, fragmentTag: String) {
        replaceFragment(fragment, fragmentTag, true, null)
    }

    override fun openLink(link: Uri) {
        IntentUtils.openLink(this, link.toString())
    }

    /**
     * Forwards the new voicemail service info to MainFragment if it has been added.
     */
    override fun onVoicemailServiceInfoUpdated(info: VoicemailsServiceInfo) {
        logger.info("[MainActivity.onVoicemailServiceInfoUpdated]")
        val mainFragment = getMainFragment()
        mainFragment?.onVoicemailsInfoChanged(info)
    }

    /**
     * The selected voicemails go to the forwarding screen as a single array extra.
     */
    override fun shareVoicemails(voicemails: Array<Voicemail>) {
        val voicemailShareIntent = Intent(this, ForwardVoicemailActivity::class.java)
        voicemailShareIntent.putExtra("net.evvotec.sip.ui.EXTRA_VOICEMAILS", voicemails)
        startActivity(voicemailShareIntent)
    }

    /**
     * Request code 107 marks this dialog; onPositiveButton, onNegativeButton and onDismiss handle
     * that code before anything else.
     */
    override fun showUpgradeRequiredDialog() {
        DialogUtils.showDialog(
            this,
            MessageDialog.newInstance(
                107,
                R.string.app_upgrade_required_dialog_title,
                R.string.app_upgrade_required_dialog_message
            )
        )
    }

    /**
     * Closing any of the three contacts-source or permission dialogs without answering counts as
     * declining the sync feature, exactly like a negative button.
     */
    override fun onConfirmationDismissed(name: String) {
        when (name) {
            "change_contacts_source_device_dialog",
            "mark_device_as_contacts_source_dialog",
            "permissions_can_not_be_granted_dialog" -> {
                mobileContactsSyncPresenter.logger.info("[MobileContactsSyncPresenter.onMarkDeviceAsContactsSourceDenied]")
                mobileContactsSyncPresenter.onMobileContactsSyncFeatureAnnouncedAndDecisionMade(false)
            }
        }
    }

    override fun clearSelection() {
        getMainFragment()?.onActionModeInactive()
    }

    override fun onActionModeStarted() {
        getMainFragment()?.onActionModeActive()
    }

    /**
     * Every result goes to MainFragment first. Then a successful result for request 101 dials the
     * returned number with its DTMF code; a missing extra reaches callNumberWithDtmf as null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val maMainFragment = getMainFragment()
        maMainFragment?.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    callNumberWithDtmf(data?.getStringExtra("result_phone_number"), data?.getStringExtra("result_dtmf_code"))
                }
            }
        }
    }

    override fun onPortalBackPressed() {}

    /**
     * Submitting the emergency portal form pops the back stack, which closes the portal screen.
     */
    override fun onPortalFormSubmitted() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Also pops the back stack, so the portal screen closes as soon as it reports that it has been
     * shown.
     */
    override fun onPortalShown() {
        supportFragmentManager.popBackStack()
    }

    override fun onDropClicked() {}

    fun onSyncNotNeeded() {}

    /**
     * Injection runs before super.onCreate, so the injected fields are already set while the base
     * class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("[MainActivity.onCreate]")
        val component = getComponent()
        component?.injectMainActivity(this)
        super.onCreate(savedInstanceState)
        // Defaults the result to canceled; the code here never sets any other result.
        setResult(Activity.RESULT_CANCELED)

        val intent = intent
        // A pending logout sends the user to login before any layout is set, and hands the launch
        // intent to the login screen.
        if (CallScapeApp.logoutRequested) {
            redirectToLogin(intent)
            return
        }
        // No component means getComponent has already started a logout, so the screen is left
        // without content.
        if (component == null) {
            return
        }

        setContentView(R.layout.activity_main)
        // Only on a fresh start; after a recreation the fragment manager restores the fragments,
        // and the launch intent is not handled again.
        if (savedInstanceState == null) {
            val activityIntent = this.intent
            mainActivityPresenter.handleIntent(activityIntent)
            // The intent's own app link wins. Otherwise a meeting navigation target becomes
            // Meetings.Home for home or join targets and Meetings.Custom for any other target. The
            // result is null when neither source matches.
            val appLink: AppLink? = activityIntent.toAppLink() ?: meetingIntentParser.parseIntent(activityIntent)?.let {
                return@let if (it.target.isHomeOrJoin) {
                    AppLink.Meetings.Home
                } else {
                    AppLink.Meetings.Custom
                }
            }
            // The presenter maps the app link, which may be null, to the tag of the content screen
            // MainFragment should show.
            val tag = mainActivityPresenter.getFragmentTag(appLink)
            updateWindowFlags(activityIntent)

            // Creates MainFragment with the start tag if it is missing (not added to the back
            // stack); an existing one is switched to the tag, and left as it is when the tag is
            // null.
            val mainFragment = getMainFragment()
            if (mainFragment == null) {
                replaceFragment(MainFragment.newInstance(tag), "MainFragment", false, null)
            } else if (tag != null) {
                mainFragment.showContentFragment(tag)
            }

            // Order of precedence: a meeting intent is dispatched first, then an app link goes to
            // the presenter, and only an intent with neither is routed by its fragment tag.
            if (!handleMeetingIntent(activityIntent, appLink)) {
                if (appLink != null) {
                    mainActivityPresenter.handleAppLink(appLink)
                } else {
                    routeIntent(activityIntent, tag)
                }
            }

            // Applied last so the title reflects the add-call or transfer flags of this intent.
            applyCallFlags(activityIntent)
        }

        overlayView = findViewById(R.id.vOverlay)

        // Tapping the back-to-call bar opens the call screen; when remote config turns call
        // quality off, the bar is disabled.
        backToCallLayout = (findViewById(R.id.backToCallLayout) as BackToCallLayout).apply {
            setOnClickListener {
                openCallWaitingFragment()
            }
            backToCallEnabled = remoteConfig.isUserCallQualityEnabled
            if (!backToCallEnabled) {
                disable()
            }
        }
        // The secondary view opens the same call screen as the bar.
        secondaryView = findViewById<View>(R.id.with_plugin_secondary_view).apply {
            setOnClickListener {
                openCallWaitingFragment()
            }
        }

        // An ACTION_CALL intent with a number skips the startup permission request; the call path
        // in callNumberWithDtmf asks for its own permissions when the service is missing.
        if (savedInstanceState != null || !handleCallIntent(intent)) {
            // Request code 252; granted and denied both continue to onStartupPermissionsHandled,
            // so startup goes on whether or not permissions are given.
            permissionsManager.request(
                this,
                252,
                object : BasePermissionsManager.PermissionAction {
                    override fun onGranted() {
                        onStartupPermissionsHandled()
                    }

                    override fun onDenied() {
                        onStartupPermissionsHandled()
                    }
                }
            )
        }
    }

    /**
     * Order of the startup steps: start the connection services, bind (which may dial a pending
     * number), then tell the contacts-sync presenter and MainFragment that the permission step is
     * over.
     */
    private fun onStartupPermissionsHandled() {
        startConnectionServices()
        bindToService()
        mobileContactsSyncPresenter.onPermissionOperationsCompleted(this)
        getMainFragment()?.onPermissionRequestCompleted()
    }

    override fun onDestroy() {
        logger.info("[MainActivity.onDestroy]")
        super.onDestroy()
    }

    /**
     * The logout check repeats here because the flag can be set while the activity is stopped.
     */
    override fun onStart() {
        logger.info("[MainActivity.onStart]")
        super.onStart()
        if (CallScapeApp.logoutRequested) {
            redirectToLogin(null)
            return
        }
        // Pairs with removeCallback in onStop; bindToService then asks the service for the current
        // call state.
        connectionStateService?.addCallback(softphoneServiceCallback)
        bindToService()
        mainActivityPresenter.onActivityStarted()
    }

    override fun onStop() {
        logger.info("[MainActivity.onStop]")
        super.onStop()
        connectionStateService?.removeCallback(softphoneServiceCallback)
    }

    /**
     * Same parsing as onCreate, but it returns without redirecting when a logout is pending. The
     * fragment switch happens even when the tag is null.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.info("[MainActivity.onNewIntent]")
        val presenter = mainActivityPresenter
        if (CallScapeApp.logoutRequested) {
            return
        }
        val appLink: AppLink? = intent.toAppLink() ?: meetingIntentParser.parseIntent(intent)?.let {
            return@let if (it.target.isHomeOrJoin) {
                AppLink.Meetings.Home
            } else {
                AppLink.Meetings.Custom
            }
        }
        val fragmentTag: String? = presenter?.run {
            handleIntent(intent)
            getFragmentTag(appLink)
        }
        updateWindowFlags(intent)
        getMainFragment()?.showContentFragment(fragmentTag)
        // Unlike onCreate, an intent with no app link is also checked for an ACTION_CALL request
        // after routing.
        if (!handleMeetingIntent(intent, appLink)) {
            if (presenter != null && appLink != null) {
                presenter.handleAppLink(appLink)
            } else {
                routeIntent(intent, fragmentTag)
                handleCallIntent(intent)
            }
        }

        applyCallFlags(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each flag is set from its extra and becomes false when the extra is missing. A plain intent
     * therefore ends any earlier add-call or transfer mode.
     */
    private fun applyCallFlags(intent: Intent) {
        with(callingUtils) {
            isAddCall.set(intent.getBooleanExtra("net.evvotec.sip.ui.EXTRA_ADD_CALL", false))
            isBlindTransfer.set(intent.getBooleanExtra("net.evvotec.sip.ui.EXTRA_BLIND_TRANSFER", false))
            isWarmTransfer.set(intent.getBooleanExtra("net.evvotec.sip.ui.EXTRA_WARM_TRANSFER", false))
        }
        updateTitle()
    }

    /**
     * Only acts while MainFragment is the current fragment. Add-call wins over a transfer: with
     * add-call and blind transfer both true, the title reads "adding call". With no flag set, the
     * overridden title is cleared.
     */
    private fun updateTitle() {
        if (currentFragment !is MainFragment) {
            // NOP
        } else if (callingUtils.isAddCall.get()) {
            val title = getString(R.string.title_adding_call)
            getMainFragment()?.overrideTitle(title)
        } else if (callingUtils.isBlindTransfer.get() || callingUtils.isWarmTransfer.get()) {
            val title = getString(R.string.title_transferring_call)
            getMainFragment()?.overrideTitle(title)
        } else {
            getMainFragment()?.clearOverriddenTitle()
        }
    }

    /**
     * Checks only whether the add-call or blind-transfer extra is present, not its value; an extra
     * present with the value false still adds the show-when-locked flag.
     */
    private fun updateWindowFlags(intent: Intent) {
        if (intent.hasExtra("net.evvotec.sip.ui.EXTRA_ADD_CALL") ||
            intent.hasExtra("net.evvotec.sip.ui.EXTRA_BLIND_TRANSFER")
        ) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
    }

    /**
     * Routes by the tag the presenter derived. For chats, a JID opens that chat and is preferred
     * over a phone number, which opens an SMS chat. An unknown or null tag does nothing.
     */
    private fun routeIntent(intent: Intent, fragmentTag: String?) {
        when {
            TextUtil.areEqual(fragmentTag, ChatFragment.TAG) -> {
                when {
                    intent.getStringExtra("net.evvotec.sip.ui.EXTRA_JID") != null -> {
                        intent.getStringExtra("net.evvotec.sip.ui.EXTRA_JID")?.let {
                            mainActivityPresenter.viewState.showChat(it)
                        }
                    }
                    intent.getStringExtra("net.evvotec.sip.ui.EXTRA_PHONE_NUMBER") != null -> {
                        openSmsChat(intent.getStringExtra("net.evvotec.sip.ui.EXTRA_PHONE_NUMBER")!!)
                    }
                }
            }
            TextUtil.areEqual(fragmentTag, DialPadFragment.TAG) -> {
                // The dial pad opens prefilled with the intent's phone number, which may be null.
                val fragment = DialPadSearchFragment.newInstance(intent.getStringExtra("net.evvotec.sip.ui.EXTRA_PHONE_NUMBER"))
                replaceFragment(fragment, DialPadFragment.TAG, true, null)
                // Runs the pending replace right away so the fragment is attached before
                // animateShow is called.
                supportFragmentManager.executePendingTransactions()
                fragment.animateShow()
            }
            TextUtil.areEqual(fragmentTag, "ChatsChooserFragment") -> {
                ChatsChooserDialog().also {
                    val args = Bundle()
                    // The whole incoming intent is passed on as the attachment that the chosen
                    // chat will receive.
                    args.putParcelable("arg_attachment_intent", intent)
                    it.arguments = args
                }.show(supportFragmentManager, "ChatsChooserFragment")
            }
        }
    }

    /**
     * Returns true only for ACTION_CALL with a phone number extra; onCreate uses that result to
     * skip the startup permission request.
     */
    private fun handleCallIntent(intent: Intent?): Boolean {
        intent?.let {
            if (it.action != null &&
                intent.action == Intent.ACTION_CALL &&
                intent.getStringExtra("net.evvotec.sip.ui.EXTRA_PHONE_NUMBER") != null
            ) {
                // Posting to the main looper delays the call until the current lifecycle callback
                // has finished.
                Handler(Looper.getMainLooper()).post {
                    callNumber(intent.getStringExtra("net.evvotec.sip.ui.EXTRA_PHONE_NUMBER"))
                }
                return true
            }
        }
        return false
    }

    /**
     * Does nothing while the service is null. Otherwise it requests the current call state, then
     * dials any saved number.
     */
    private fun bindToService() {
        logger.info("[MainActivity.bindToService]")

        val service = connectionStateService
        if (service != null) {
            service.requestCallState()

            // Replays a number saved while the service was missing; callNumberWithDtmf clears
            // the pending values once the service exists, so the replay happens at most once.
            pendingPhoneNumber?.also { callNumberWithDtmf(it, pendingDtmfCode) }
        }
    }

    override fun onPause() {
        logger.info("[MainActivity.onPause]")
        super.onPause()
    }

    /**
     * Each resume checks logout again, starts the bar's equalizer when it is enabled, and may open
     * the consent screen.
     */
    override fun onResume() {
        logger.info("[MainActivity.onResume]")
        super.onResume()
        if (CallScapeApp.logoutRequested) {
            redirectToLogin(null)
            return
        }
        if (backToCallEnabled) {
            backToCallLayout.startEqualizer()
        }

        // The consent screen opens only when no call is active and the agreement has not been
        // accepted; while it remains unaccepted, the screen opens again on each resume.
        if (!hasActiveCalls && !agreementRepository.isAgreementAccepted()) {
            val appName = getString(R.string.app_name)
            val licenseAgreementUrl = getString(R.string.license_agreement_url)
            val privacyPolicyUrl = getString(R.string.privacy_policy_url)
            val openSourceNoticeUrl = getString(R.string.open_source_notice_url)
            val aiNotificationUrl = getString(R.string.ai_show_notification_url)
            // ConsentActivity reads the app name, the policy URLs and the display options from
            // these extras.
            val intent = Intent(this, ConsentActivity::class.java).apply {
                putExtra("arg_name_of_running_app", appName)
                putExtra("arg_license_agreement_url", licenseAgreementUrl)
                putExtra("arg_open_source_notice_url", openSourceNoticeUrl)
                putExtra("arg_ai_policy_and_notifications_url", aiNotificationUrl)
                putExtra("arg_privacy_policy_url", privacyPolicyUrl)
                putExtra("arg_show_ai_notifications_and_open_source_notice", true)
                putExtra("arg_detailed_explanation", true)
                putExtra("arg_open_agreement_in_app", false)
            }
            consentLauncher.launch(intent)
        }
        mainActivityPresenter.requestHuntGroups()
        // Starts observing the conference state with this activity as lifecycle owner; an ERROR
        // state marks the meeting as disconnected in MainFragment.
        meetingStateListener.stateObserver.observeState(this) { state: net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState? ->
            getMainFragment()?.setMeetingDisconnected(state == net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState.ERROR)
        }
        mainActivityPresenter.checkTeleAgentAvailability()
    }

    /**
     * Registered while the activity is constructed, because registerForActivityResult has to be
     * called before the activity reaches STARTED.
     */
    private val consentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only an OK result records the agreement as accepted; any other result leaves
                    // it unaccepted, so consent is requested again on a later resume.
                    agreementRepository.acceptAgreement()
                }
            }
        )

    /**
     * Request code 107 is the upgrade-required dialog; its positive button opens the app's store
     * listing. Other codes go to MainFragment, and the result is false when that fragment is
     * absent.
     */
    override fun onPositiveButton(dialog: DialogFragment, requestCode: Int): Boolean {
        if (requestCode == 107) {
            IntentUtils.openAppInGooglePlay(this)
            return true
        }
        return getMainFragment()?.onPositiveButton(dialog, requestCode) ?: false
    }

    /**
     * Declining the required upgrade finishes every activity in this task.
     */
    override fun onNegativeButton(dialog: DialogFragment, requestCode: Int): Boolean {
        if (requestCode == 107) {
            finishAffinity()
            return true
        }
        return getMainFragment()?.onNegativeButton(dialog, requestCode) ?: false
    }

    /**
     * Dismissing the upgrade dialog also closes the task, the same as the negative button.
     */
    override fun onDismiss(dialog: DialogFragment, requestCode: Int): Boolean {
        if (requestCode == 107) {
            finishAffinity()
            return true
        }
        return getMainFragment()?.onDismiss(dialog, requestCode) ?: false
    }

    /**
     * The shared-element animation is set up only when MainFragment exists. Both fragments get the
     * same enter and return transition, and the tapped view takes the transition name that links
     * it to the dial pad.
     */
    override fun openDialPad(view: View) {
        var sharedElements: HashMap<View, String>? = null
        val fragment = DialPadSearchFragment.newInstance(null)
        val mainFragment = getMainFragment()
        if (mainFragment != null) {
            val transition = TransitionInflater.from(this).inflateTransition(R.transition.dial_pad_shared_element)
            for (sharedFragment in arrayOf<Fragment>(fragment, mainFragment)) {
                sharedFragment.sharedElementEnterTransition = transition
                sharedFragment.sharedElementReturnTransition = transition
            }
            sharedElements = HashMap()
            val transitionName = getString(R.string.transition_name_dial_pad)
            ViewCompat.setTransitionName(view, transitionName)
            sharedElements[view] = transitionName
        }
        // With no MainFragment, sharedElements stays null and the dial pad opens without a shared
        // element.
        replaceFragment(fragment, DialPadFragment.TAG, true, sharedElements)
        // Runs the pending replace right away so the fragment is attached before animateShow is
        // called.
        supportFragmentManager.executePendingTransactions()
        fragment.animateShow()
    }

    fun openContactsSearch() {
        replaceFragment(ContactsSearchFragment.newInstance(), "ContactsSearchFragment", true, null)
    }

    override fun onSearchOverChannelsClicked() {
        replaceFragment(SearchOverChannelsFragment.newInstance(), "SearchOverChannelsFragment", true, null)
    }

    override fun showChat(chatId: String) {
        startActivity(ChatActivity.createIntent(this, chatId))
    }

    override fun openSmsChat(phoneNumber: String) {
        mainActivityPresenter.onOpenSmsChat(phoneNumber)
    }

    override fun notifyChatOpeningFailed() {
        ToastExt.showToast(this, R.string.chat_opening_failed_message, Toast.LENGTH_LONG)
    }

    override fun callNumber(phoneNumber: String?) {
        callNumberWithDtmf(phoneNumber, null)
    }

    /**
     * Without the calling service, the number and code are saved and permissions are requested
     * with request code 254 and an explanation. When they are granted, the services start and
     * bindToService dials the saved number.
     */
    override fun callNumberWithDtmf(phoneNumber: String?, dtmfCode: String?) {
        if (connectionStateService == null) {
            pendingPhoneNumber = phoneNumber
            pendingDtmfCode = dtmfCode
            permissionsManager.requestWithExplanation(
                this,
                254,
                R.string.permission_explanation_make_call,
                object : BasePermissionsManager.PermissionAction {
                    override fun onGranted() {
                        startConnectionServices()
                        bindToService()
                    }

                    override fun onDenied() {
                        // A denial is reported to analytics and shows the call-failed dialog,
                        // which is kept in dialogFragment when one is created.
                        sipAnalyticsHelper.sendCallOutgoingError(ParamValues.PERMISSIONS_NOT_GRANTED)
                        this@MainActivity.createCallCouldNotBeMadeDialog(sipPermissionChecker)?.also {
                            dialogFragment = it
                        }
                    }
                },
                MakeCallExplanationBuilder
            )
        } else {
            // Clears the saved values before dialing, so bindToService cannot place the same call
            // a second time.
            pendingPhoneNumber = null
            pendingDtmfCode = null
            callingUtils.makeCall(this, phoneNumber, dtmfCode)
        }
    }

    /**
     * Fragments swapped by replaceFragment go into this container.
     */
    override fun getContainerId(): Int {
        return R.id.content_container
    }

    /**
     * Built once and then cached. If no user component exists, logout starts and null is returned;
     * onCreate then returns early.
     */
    override fun getComponent(): MainComponent? {
        if (mainComponent == null) {
            setupUserSessionManager()
            val userComponent = userSessionManager.getUserComponent()
            if (userComponent != null) {
                mainComponent = userComponent.createMainComponent(MainModule())
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            }
        }
        return mainComponent
    }

    override fun showEmergencyServiceDialog(
        title: Int,
        description: Int,
        showInApp: Boolean
    ) {
        // EmergencyServiceDialog reads whether to open the portal in the app, plus its title and
        // description, from these argument keys.
        val args = Bundle()
        args.putBoolean("arg_show_in_app", showInApp)
        args.putInt("arg_e911_title", title)
        args.putInt("arg_e911_description", description)
        val dialog = EmergencyServiceDialog()
        dialog.arguments = args
        dialog.show(supportFragmentManager, EmergencyServiceDialog.TAG)
    }

    /**
     * Opens the emergency portal inside the app, on the back stack; onPortalFormSubmitted and
     * onPortalShown later pop it off.
     */
    override fun openEmergencyPortalInApp() {
        replaceFragment(
            E911PortalFragment.newInstance(),
            E911PortalFragment.TAG,
            true,
            null
        )
    }

    override fun openEmergencyPortal() {
        IntentUtils.openUrl(
            this,
            "https://emergencyportal.example/ui/"
        )
    }

    override fun onMeetingModuleEvent(navigationData: MeetingIntentParser.NavigationData) {
        getMainFragment()?.onMeetingModuleEvent(navigationData)
    }

    override fun openScreen(tag: String) {
        getMainFragment()?.showContentFragment(tag)
    }

    /**
     * Shows the overlay while the join screen is open and hides it (GONE) otherwise.
     */
    override fun setJoinScreenOpened(isOverlayVisible: Boolean) {
        overlayView.visibility = if (isOverlayVisible) View.VISIBLE else View.GONE
    }

    override fun setHasBackStack(hasBackStack: Boolean) {
        getMainFragment()?.onNestedMeetingScreenVisible(hasBackStack)
    }

    /** The back-to-call bar returns to the ongoing call's screen. */
    private fun openCallWaitingFragment() {
        startActivity(Intent(this, CallActivity::class.java))
    }

    /**
     * Matches the tag used when onCreate adds MainFragment; returns null until that fragment is
     * added.
     */
    private fun getMainFragment(): MainFragment? =
        supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment?

    private fun redirectToLogin(intent: Intent?) {
        // Stops the messaging dispatcher and turns native calls off before the login screen
        // starts.
        messagingDispatcherManager.forceStop()
        // setSoundEnabled writes the flag that isLoggedIn() reads.
        globalStorage.setNativeCallsEnabled(false)
        // Only the original intent's data URI is carried over, so a link that opened this screen
        // reaches the login screen. The extras are not copied.
        val loginScreenIntent = Intent(this, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent?.let {
                data = it.data
            }
        }
        startActivity(loginScreenIntent)
        finish()
    }

    /**
     * A new map is built on every read from the provider's meeting, join and calendar
     * dependencies.
     */
    override val dependencies: Map<Class<out Dependencies>, Dependencies>
        get() = mapOf(
            MeetingDependencies::class.java to meetingsDependenciesProvider.meetingDependencies,
            JoinDependencies::class.java to meetingsDependenciesProvider.joinDependencies,
            CalendarDependencies::class.java to meetingsDependenciesProvider.calendarDependencies
        )

    /**
     * Calls from the contacts list go through the same path as every other call, with no DTMF
     * code.
     */
    override fun makeCall(number: String) = callNumber(number)

    /** The Contacts tab's Refresh asks for a directory sync now, as the user's own request. */
    override fun onRefreshRequested() {
        // Nothing is requested when no account is present.
        CallScapeApp.getAccount()?.let { SyncManager.requestSync(it, true) }
    }

    /**
     * Runs only for meetings app links. The parsed navigation data goes to the view state, and the
     * intent's data is cleared so the same link is not handled again. Returns false when parsing
     * gives nothing, so the caller falls back to the presenter.
     */
    private fun handleMeetingIntent(activityIntent: Intent, appLink: AppLink?): Boolean {
        val isMeetingsIntent = appLink is AppLink.Meetings
        if (isMeetingsIntent) {
            meetingIntentParser.parseIntent(activityIntent)?.let {
                logger.debug("[MainActivity.handleIntentAsMeetingModuleIntent(), navigationData:$it]", AppFeature.User.Meetings)
                mainActivityPresenter.viewState.onMeetingModuleEvent(it)
                activityIntent.data = null
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Request code 0 constant, shared through the companion object.
         */
        const val DEFAULT_CODE = 0

        /**
         * SINGLE_TOP makes a launch delivered to an instance already on top arrive in onNewIntent
         * instead of creating a second activity.
         */
        @JvmStatic
        fun createMainIntent(): Intent {
            return Intent(CallScapeApp.appComponent.context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
    }
}
