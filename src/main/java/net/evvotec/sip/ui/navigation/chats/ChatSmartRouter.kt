package net.evvotec.sip.ui.navigation.chats

import com.github.terrakok.cicerone.Router

/**
 * Class used as decorator for [Router] to navigate over app screens using Chat root flow.
 */
class ChatSmartRouter(router: Router) {
    /**
     * Exposes the wrapped router unchanged; nothing chat-specific is added.
     */
    val router = router
}
