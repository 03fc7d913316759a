package net.evvotec.sip.ui.mvp.presenters.messaging

import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * The screens opened inside the messaging tab, oldest first, by fragment tag. One instance lives
 * in the app component, so a recreated messaging tab reopens the screen that was on top.
 */
class MessagingNavigationHistory {

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)

    /** The tags, oldest first; a screen going back removes its own tag. */
    val history = ArrayList<String>()

    /** The newest tag, or null while nothing was opened. */
    val current: String?
        get() = history.lastOrNull()

    /** Keeps each tag once: a tag pushed again moves to the end. */
    fun push(tag: String) {
        history.remove(tag)
        history.add(tag)
    }

    fun logHistory() {
        logger.debug("[MessagingNavigationHistory] history:$history")
    }
}
