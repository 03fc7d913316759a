/*
 * Hosts the chat-creation flow in one fragment container, driven by a Cicerone router and a step
 * held in ManageChannelSmartRouter. getComponent builds ManageChatComponent from the intent
 * extras, and onCreate uses it to inject the navigator holder and router. The navigator is
 * attached only between onResume and onPause. On each resume the extras pick the first screen, and
 * navigation happens only while the router's step is still NONE. Setting the step before
 * navigating keeps later resumes from pushing the start screen again.
 */
package net.evvotec.sip.ui

import android.os.Bundle
import android.view.MenuItem
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter
import net.evvotec.sip.ui.navigation.managechat.ManageChatStep
import net.evvotec.sip.ui.navigation.managechat.Screens
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class CreateChatActivity : BaseActivity(), HasComponent<ManageChatComponent?> {

    private var manageChatComponent: ManageChatComponent? = null

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var manageChannelSmartRouter: ManageChannelSmartRouter

    /**
     * The navigator targets the same container id that getContainerId returns.
     */
    private val navigator: AppNavigator = AppNavigator(this, R.id.fragment_container)

    private val logger: Logger = LoggerFactory.getLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    override fun getContainerId(): Int =
        R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.info("[CreateChatActivity.onCreate]")
        // When there is no session, getComponent returns null and injection is skipped.
        getComponent()?.injectCreateChatActivity(this)
        setContentView(R.layout.activity_create_chat)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The navigator is detached before super.onPause. While none is attached, Cicerone's
     * NavigatorHolder holds router commands until setNavigator runs again.
     */
    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)

        // The extras are read again on every resume. A missing bundle or key counts as false, or
        // as null for the fork JID.
        val isSkippedChatCreation = intent.extras?.getBoolean("skip_chat_creation")
            ?: false

        val forkChatJID = intent.extras?.getString("extra_fork_chat_jid")
        val isCpnChatCreation = intent.extras?.getBoolean("extra_create_cpn_chat") ?: false
        val isGroupSMS = intent.extras?.getBoolean("group_mms_channel_creation_enabled") ?: false

        // The branches are checked in order: CPN chat, then skipped creation, then no fork JID,
        // then fork. For example, with skip_chat_creation true and extra_fork_chat_jid set, the
        // skip branch runs and the JID is ignored here.
        when {
            isCpnChatCreation -> {
                if (manageChannelSmartRouter.step == ManageChatStep.NONE) {
                    manageChannelSmartRouter.step = ManageChatStep.NEW_CPN_MESSAGE
                    manageChannelSmartRouter.router.navigateTo(Screens.newCompanySmsMessageScreen())
                }
            }

            isSkippedChatCreation -> {
                // With skipped creation, group_mms_channel_creation_enabled chooses the SMS
                // participants screen over the single SMS contact screen.
                if (isGroupSMS) {
                    if (manageChannelSmartRouter.step == ManageChatStep.NONE) {
                        manageChannelSmartRouter.step = ManageChatStep.ADD_SMS_PARTICIPANTS
                        manageChannelSmartRouter.router.navigateTo(Screens.newSmsChannelParticipantsScreen())
                    }
                } else if (manageChannelSmartRouter.step == ManageChatStep.NONE) {
                    manageChannelSmartRouter.step = ManageChatStep.SMS_CONTACT
                    manageChannelSmartRouter.router.navigateTo(Screens.newSmsScreen())
                }
            }

            forkChatJID == null -> {
                if (manageChannelSmartRouter.step == ManageChatStep.NONE) {
                    manageChannelSmartRouter.step = ManageChatStep.NEW_MESSAGE
                    manageChannelSmartRouter.router.navigateTo(Screens.newMessageScreen())
                }
            }

            else -> {
                // Only this branch passes forkChatJID on. By this point it is known to be
                // non-null, because the earlier branch caught null.
                if (manageChannelSmartRouter.step == ManageChatStep.NONE) {
                    manageChannelSmartRouter.step = ManageChatStep.NAME
                    manageChannelSmartRouter.router.navigateTo(Screens.newChannelNameScreen(forkChatJID))
                }
            }
        }
    }

    /**
     * The same skip flag and fork JID are passed into the component builder. The component is
     * built once, and without a session logout starts and null is returned.
     */
    override fun getComponent(): ManageChatComponent? {
        val isSkippedChatCreation = intent.extras?.getBoolean("skip_chat_creation") ?: false
        val forkChatJID = intent.extras?.getString("extra_fork_chat_jid")
        if (manageChatComponent == null) {
            setupUserSessionManager()
            if (userSessionManager.hasUserSession()) {
                manageChatComponent = userSessionManager.getUserComponent()
                    .manageChatComponentBuilder
                    .activity(this)
                    .setSkipChatCreation(isSkippedChatCreation)
                    .chatId(forkChatJID)
                    .build()
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            }
        }

        return manageChatComponent
    }

    /**
     * This override is empty, so title-show requests have no effect in this activity.
     */
    override fun setTitleShown(isShow: Boolean, title: CharSequence) {
    }

    companion object
}
