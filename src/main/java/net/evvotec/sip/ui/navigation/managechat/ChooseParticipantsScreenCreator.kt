/*
 * Supplies a fresh NewChannelParticipantsFragment each time the navigator asks for this screen; it
 * takes no arguments and ignores the given FragmentFactory.
 */
package net.evvotec.sip.ui.navigation.managechat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.channels.NewChannelParticipantsFragment

public class ChooseParticipantsScreenCreator : Creator<FragmentFactory, Fragment> {
    public override fun create(argument: FragmentFactory): Fragment {
        return NewChannelParticipantsFragment()
    }
}
