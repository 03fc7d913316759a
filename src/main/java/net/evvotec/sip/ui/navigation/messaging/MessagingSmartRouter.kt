/*
 * Opens a chat activity for the given chat JID through the router, then tells an optional listener
 * that a nested screen is now showing.
 */
package net.evvotec.sip.ui.navigation.messaging

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import net.evvotec.sip.ui.ChatActivity

class MessagingSmartRouter(
    val router: Router
) {

    /**
     * Stays null until a caller assigns it, and this class only ever passes true to it.
     */
    var onNestedScreenVisibilityChanged: ((Boolean) -> Unit)? = null

    fun openChat(chatJid: String) {
        router.navigateTo(ActivityScreen { context ->
            ChatActivity.createIntent(context, chatJid)
        })
        onNestedScreenVisibilityChanged?.invoke(true)
    }
}
