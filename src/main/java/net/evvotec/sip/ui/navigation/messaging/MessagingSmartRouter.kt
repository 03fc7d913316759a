package net.evvotec.sip.ui.navigation.messaging

import coil.compose.f
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import net.evvotec.sip.ui.ChatActivity

class MessagingSmartRouter(
    val router: Router
) {

    var onNavigated: f? = null

    fun openChat(chatJid: String) {
        Router.d(router, ActivityScreen { context ->
            ChatActivity.createIntent(context, chatJid)
        })
        // Fires with true right after the navigation request; skipped while no listener is set.
        onNavigated?.invoke(true)
    }
}
