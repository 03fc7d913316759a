/*
 * Builds the reactions authors screen for Cicerone and passes the chat JID and message id to the
 * fragment as arguments.
 */
package net.evvotec.sip.ui.navigation.chats

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.chats.ReactionsAuthorsFragment

/**
 * Class used as creator for [net.evvotec.sip.ui.fragments.chats.ReactionsAuthorsFragment]
 * Cicerone [FragmentScreen]
 */
class ReactionAuthorsScreenCreator(
    private val chatJid: String,
    private val messageId: String
) : Creator<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        val fragment: Fragment = ReactionsAuthorsFragment()
        val bundle = Bundle()
        // The keys chatJid and messageId are plain string literals, so any code that reads these
        // arguments must use exactly the same spelling.
        bundle.putString("chatJid", chatJid)
        bundle.putString("messageId", messageId)
        fragment.arguments = bundle
        return fragment
    }
}
