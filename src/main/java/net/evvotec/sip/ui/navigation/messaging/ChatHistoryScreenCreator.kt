/*
 * Supplies the navigation library with a new chat history fragment.
 */
package net.evvotec.sip.ui.navigation.messaging

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment

class ChatHistoryScreenCreator : Creator<FragmentFactory, Fragment> {
    /**
     * The fragment factory argument is ignored, so every call returns a separate new instance.
     */
    override fun create(argument: FragmentFactory): Fragment {
        return ChatsHistoryFragment()
    }
}
