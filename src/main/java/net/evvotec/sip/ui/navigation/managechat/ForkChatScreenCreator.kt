/*
 * Opens the participant-editing fragment with no chat JID and true as the flag, unlike
 * AddParticipantsScreenCreator, which passes a JID and false.
 */
package net.evvotec.sip.ui.navigation.managechat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment

public class ForkChatScreenCreator : Creator<FragmentFactory, Fragment> {
    public override fun create(factory: FragmentFactory): Fragment {
        return EditChannelParticipantsFragment.Companion.newInstance(null, true)
    }
}
