/*
 * A deferred factory for the chat screen: Cicerone calls create with its FragmentFactory, which is
 * ignored here, and the stored chat JID and group flag are passed to ChatFragment.newInstance.
 */
package net.evvotec.sip.ui.navigation.chats

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.chats.ChatFragment

/**
 * Class used as creator for [ChatFragment] Cicerone [FragmentScreen].
 */
class ChatScreenCreator(
    private val chatJid: String?,
    private val isGroup: Boolean
) : Creator<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return ChatFragment.newInstance(chatJid, isGroup)
    }
}
