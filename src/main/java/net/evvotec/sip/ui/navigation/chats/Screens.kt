package net.evvotec.sip.ui.navigation.chats

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator

/**
 * The chat screen, built by ChatScreenCreator; the second value is handed on as given.
 */
object Screens {

    fun chatScreen(chatJid: String?, openSearch: Boolean): Creator<FragmentFactory, Fragment> =
        ChatScreenCreator(chatJid, openSearch)
}
