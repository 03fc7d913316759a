/*
 * Hosts the chat screen. It takes the chat component from the user session, opens the chat
 * fragment for the chat id in the intent through the router, and reuses a shown chat fragment for
 * later intents. The Cicerone navigator is attached only between onResumeFragments and onPause. On
 * Android R and later the keyboard is hidden on stop and shown again on the next resume if it was
 * visible, and that flag survives recreation.
 */
package net.evvotec.sip.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowInsets
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.FragmentScreen
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import net.evvotec.sip.ui.navigation.ChatScreenAppNavigator
import net.evvotec.sip.ui.navigation.chats.ChatSmartRouter
import net.evvotec.sip.ui.navigation.chats.Screens
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class ChatActivity : BaseActivity(), HasComponent<ChatComponent> {

    @IdRes
    override fun getContainerId(): Int = R.id.flContainer

    val logger: Logger =
        LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    /**
     * Whether the keyboard was visible at the last onStop. It is saved in the instance state and
     * cleared once the keyboard is shown again.
     */
    var keyboardWasShown = false

    var chatComponent: ChatComponent? = null

    /**
     * Cached after the first successful session check. A failed check logs out and returns null,
     * and the next call checks again.
     */
    override fun getComponent(): ChatComponent? {
        if (chatComponent == null) {
            setupUserSessionManager()
            if (userSessionManager.checkSession()) {
                chatComponent = userSessionManager.userComponent.chatComponent
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            }
        }
        return chatComponent
    }

    @Inject
    lateinit var router: ChatSmartRouter
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Created with the activity and attached to navigatorHolder only while resumed.
     */
    val navigator = ChatScreenAppNavigator(this, R.id.flContainer, null)

    companion object {
        const val DEFAULT_INT = 0

        // CLEAR_TOP with SINGLE_TOP delivers the intent to a running ChatActivity through
        // onNewIntent instead of creating another instance.
        fun createIntent(context: Context, chatJid: String?): Intent {
            return Intent(context, ChatActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                        .or(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .or(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                putExtra("arg_chat_jid", chatJid)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.logMessage("[ChatActivity.onCreate]")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // Without a component nothing is injected and no screen opens. On recreation no screen is
        // replaced, since the fragment manager restores the shown fragment.
        getComponent()?.let { component ->
            component.injectChatActivity(this)

            if (savedInstanceState == null) {
                val chatJid = intent.getStringExtra("arg_chat_jid")
                // createIntent does not set arg_action_search, so it is false unless the caller
                // adds it.
                val openSearch = intent.getBooleanExtra("arg_action_search", false)
                val screen = FragmentScreen(ChatFragment.TAG, fragmentCreator = Screens.chatScreen(chatJid, openSearch))
                router.router.replaceScreen(screen)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        logger.logMessage("[ChatActivity.onNewIntent]")
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new chat id.
        setIntent(intent)
        // A shown ChatFragment is switched to the new chat and starts search if asked. Otherwise
        // the chat screen replaces the current screen.
        val chatJid = intent.getStringExtra("arg_chat_jid")
        val openSearch = intent.getBooleanExtra("arg_action_search", false)
        (getCurrentFragment() as? ChatFragment)?.let { fragment ->
            fragment.onChatUpdated(chatJid)
            if (openSearch) {
                fragment.startSearch()
            }
        } ?: run {
            val screen = FragmentScreen(ChatFragment.TAG, fragmentCreator = Screens.chatScreen(chatJid, openSearch))
            router.router.replaceScreen(screen)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        keyboardWasShown = savedInstanceState.getBoolean("keyboard_was_shown")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("keyboard_was_shown", keyboardWasShown)
    }

    /**
     * Below API R the flag keeps its previous value and the keyboard is not touched.
     */
    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            keyboardWasShown = ViewCompat.getRootWindowInsets(window.decorView.rootView)
                ?.isVisible(WindowInsetsCompat.Type.ime())
                ?: false
            if (keyboardWasShown) {
                window.insetsController?.hide(WindowInsets.Type.ime())
            }
        }
    }

    override fun setTitleShown(show: Boolean, title: CharSequence) = Unit

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
        // The keyboard is shown at most once per hide, since the flag is cleared right after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && keyboardWasShown) {
            window.insetsController?.show(WindowInsets.Type.ime())
            keyboardWasShown = false
        }
    }

    /**
     * The navigator is removed before the base pause, so Cicerone holds back navigation commands
     * until the next onResumeFragments.
     */
    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }
}
