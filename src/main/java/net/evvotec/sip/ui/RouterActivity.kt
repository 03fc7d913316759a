/*
 * A trampoline activity that checks the user session, forwards an incoming intent to the matching
 * screen, and finishes itself. Without a session it opens the login screen instead. Share intents
 * go to the chat screen when they name a chat, and otherwise to the main screen with a chat
 * chooser pending. View and dial intents have a phone number extracted for the dial pad, and any
 * other action opens the main screen. Every launch goes through the overridden startActivity,
 * which adds the no-animation flag.
 */
package net.evvotec.sip.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.ui.fragments.DialPadFragment
import net.evvotec.sipdata.utils.TextUtil

class RouterActivity : AppCompatActivity() {
    companion object {
        const val NO_FLAGS = 0
    }

    @Inject
    lateinit var globalStorage: IGlobalStorage

    /**
     * Resolved from the application on first use.
     */
    val userSessionManager: UserSessionManager by lazy { CallScapeApp.getUserSessionManager() }

    fun ensureLoggedIn(): Boolean {
        if (userSessionManager.checkSession()) {
            // Injection happens only here, and routeIntent, which needs globalStorage, runs only
            // after this method returns true.
            userSessionManager.getUserComponent()?.injectRouterActivity(this)

            return true
        } else {
            val loginIntent = Intent(this, LoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            startActivity(loginIntent)
            finish()

            return false
        }
    }

    fun routeIntent(intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                // From Android Q on, a direct-share shortcut id is copied into the chat extra, so
                // the share goes to that chat.
                if (intent.hasExtra(Intent.EXTRA_SHORTCUT_ID) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    intent.putExtra("arg_chat_jid", intent.getStringExtra(Intent.EXTRA_SHORTCUT_ID))
                }
                if (intent.hasExtra("arg_chat_jid")) {
                    // The incoming intent object is reused with its action and extras. Only its
                    // target class changes.
                    intent.setClass(this, ChatActivity::class.java)
                } else {
                    intent.setClass(this, MainActivity::class.java)
                    globalStorage.setPendingScreenTag("ChatsChooserFragment")
                }

                startActivity(intent)
                finish()
            }

            Intent.ACTION_VIEW, Intent.ACTION_DIAL -> {
                // Returns the number from tel, sip or voicemail URIs, or null when none can be
                // taken.
                var number = PhoneNumberUtils.getNumberFromIntent(intent, this)
                if (number != null) {
                    // Cut off the domain part of SIP addresses
                    val atIndex = number.indexOf('@')
                    // Example: "alice@host" becomes "alice". An index of 0, as in "@host", is not
                    // cut.
                    if (atIndex > 0) {
                        number = number.substring(0, atIndex)
                    } else {
                        val data = intent.data
                        // A '#' at the end of a tel URI is parsed as an empty fragment and is
                        // therefore missing from the number. TextUtil.HASH is appended in that
                        // case.
                        if (data != null && data.scheme == "tel" && TextUtil.isEqual("", data.encodedFragment)) {
                            number += TextUtil.HASH
                        }
                    }
                }
                number?.let { phoneNumber ->
                    globalStorage.setPendingScreenTag(DialPadFragment.TAG)
                    Intent(CallScapeApp.instance.getContext(), MainActivity::class.java).apply {
                        putExtra("net.evvotec.sip.ui.EXTRA_PHONE_NUMBER", phoneNumber)
                        // SINGLE_TOP lets a MainActivity already on top receive the number through
                        // onNewIntent instead of being started again.
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    }.also(::startActivity)
                    finish()
                } ?: startActivity(MainActivity.createMainIntent()).also {
                    finish()
                }
            }

            else -> {
                startActivity(MainActivity.createMainIntent())
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ensureLoggedIn()) {
            routeIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is routed directly and does not replace the one returned by getIntent.
        if (ensureLoggedIn()) {
            routeIntent(intent)
        }
    }

    override fun startActivity(intent: Intent?) {
        // Applies to every launch from this activity, including the login intent and reused share
        // intents.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        super.startActivity(intent)
    }
}
