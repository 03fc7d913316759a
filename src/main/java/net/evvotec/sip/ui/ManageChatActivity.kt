/*
 * Hosts the chat management flow for one chat inside a single fragment container, opened through
 * createIntent. onCreate checks the user session, then builds a ManageChatComponent and injects
 * the navigator holder, router and calling helper. onResume attaches the navigator and, on the
 * first resume where the router's step is still NONE, opens the manage screen for the JID taken
 * from the intent. The navigator is attached only between onResume and onPause, so screens change
 * only while the activity is resumed. As ICaller, it either hands a chosen number back to the
 * activity that started it for a result or dials it.
 */
package net.evvotec.sip.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter
import net.evvotec.sip.ui.navigation.managechat.ManageChatStep
import net.evvotec.sip.ui.navigation.managechat.Screens
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class ManageChatActivity : BaseActivity(), ICaller, HasComponent<ManageChatComponent> {
    private val logger: Logger = LoggerFactory.getLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)
    /**
     * Built lazily by getComponent and then reused; it stays null until the first successful
     * build.
     */
    private var manageChatComponent: ManageChatComponent? = null

    /**
     * Replaces fragments in flExchangeFragmentContainer, the same id that getContainerId reports.
     */
    private val navigator = AppNavigator(
        activity = this,
        containerId = R.id.flExchangeFragmentContainer
    )

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    @Inject
    internal lateinit var manageChannelSmartRouter: ManageChannelSmartRouter

    @Inject
    internal lateinit var callingUtils: CallingUtils

    override fun getContainerId(): Int =
        R.id.flExchangeFragmentContainer

    /**
     * The activity shows no custom title, so title requests from its screens are ignored.
     */
    override fun setTitleShown(shown: Boolean, title: CharSequence) {
        // Do nothing.
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.logMessage("[ManageChatActivity.onCreate]")

        setupUserSessionManager()
        // An invalid session logs the user out and closes the activity before any injection.
        // getComponent below is therefore reached only with a valid session, and the lateinit
        // fields stay unset in the other case.
        if (!userSessionManager.isSessionValid) {
            logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            finish()
            return
        }
        // Injection must come before setContentView and onResume, which read navigatorHolder and
        // manageChannelSmartRouter.
        getComponent().injectManageChatActivity(this)

        setContentView(R.layout.activity_manage_channel)
        supportActionBar?.setHomeAsUpIndicator(net.evvotec.sip.R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Attached on each resume and detached in onPause, so the router drives this activity's
        // container only while it is in the foreground.
        navigatorHolder.setNavigator(navigator)

        // A missing JID closes the screen; createIntent adds the JID only for chats with a
        // non-empty jid.
        val jid = intent.getStringExtra(EXTRA_CHAT_JID) ?: run {
            finish()
            return
        }

        // The step guards against reopening the manage screen on every resume. Only a resume that
        // finds step NONE navigates; a later resume, for example after a dial, finds MANAGE and
        // leaves the back stack as it is.
        if (manageChannelSmartRouter.step == ManageChatStep.NONE) {
            manageChannelSmartRouter.step = ManageChatStep.MANAGE
            val screen = Screens.manageChatScreen(jid)
            manageChannelSmartRouter.router.navigateTo(screen)
        }
    }

    override fun onPause() {
        // Detached before super.onPause, so no navigation is applied to a pausing activity.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        supportActionBar?.setHomeAsUpIndicator(net.evvotec.sip.R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow behaves exactly like the back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // callingUtils stays uninitialised when onCreate exited early for an invalid session.
        // Without this check, reading it would throw UninitializedPropertyAccessException.
        if (::callingUtils.isInitialized) {
            callingUtils.release()
        }
        super.onDestroy()
    }

    override fun callNumber(phoneNumber: String) {
        callNumberWithDtmf(phoneNumber, null)
    }

    override fun callNumberWithDtmf(phoneNumber: String, dtmfCode: String?) {
        // callingActivity is non-null only when this activity was started for a result. In that
        // case the number and the DTMF code (null when it comes from callNumber) are returned
        // to the caller, and no call is dialled.
        if (callingActivity != null) {
            val result = Intent()
            result.putExtra("result_phone_number", phoneNumber)
            result.putExtra("result_dtmf_code", dtmfCode)
            setResult(Activity.RESULT_OK, result)
            finish()
        } else {
            callingUtils.dial(this, phoneNumber, phoneNumber)
        }
    }

    override fun getComponent(): ManageChatComponent {
        // Built once from the session's user component, with chat creation not skipped, this
        // activity set, and a null chat id.
        if (manageChatComponent == null) {
            setupUserSessionManager()

            if (userSessionManager.isSessionValid) {
                val builder = userSessionManager.getUserComponent().manageChatComponentBuilder
                builder.setSkipChatCreation(false)
                builder.activity(this)
                builder.chatId(null)
                manageChatComponent = builder.build()
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            }
        }

        return manageChatComponent!!
    }

    companion object {
        const val EXTRA_CHAT_JID = "EXTRA_CHAT_JID"
        const val EXTRA_CHAT_MODE = "EXTRA_CHAT_MODE"
        const val EXTRA_CHAT_NAME = "EXTRA_CHAT_NAME"
        const val EXTRA_CHAT_DESCRIPTION = "EXTRA_CHAT_DESCRIPTION"

        /**
         * SINGLE_TOP together with CLEAR_TOP reuses an instance already in the task instead of
         * stacking a new one. Extras are added only when present: JID and mode together when jid
         * is non-empty, and name and description only when they are non-null and non-empty.
         * Readers must therefore treat each extra as optional.
         */
        @JvmStatic
        fun createIntent(context: Context, chat: Chat): Intent {
            val intent = Intent(context, ManageChatActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (chat.jid.isNotEmpty()) {
                intent.putExtra(EXTRA_CHAT_JID, chat.jid)
                intent.putExtra(EXTRA_CHAT_MODE, chat.mode)
            }

            if (!chat.name.isNullOrEmpty()) {
                intent.putExtra(EXTRA_CHAT_NAME, chat.name)
            }

            if (!chat.description.isNullOrEmpty()) {
                intent.putExtra(EXTRA_CHAT_DESCRIPTION, chat.description)
            }

            return intent
        }
    }
}
