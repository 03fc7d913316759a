/*
 * Returns a fresh NewSmsChannelParticipantsFragment without arguments; NewSmsScreenCreator builds
 * the same fragment class, so the two screens produce the same fragment.
 */
package net.evvotec.sip.ui.navigation.managechat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.NewSmsChannelParticipantsFragment

public class NewSmsChannelParticipantsScreenCreator : Creator<FragmentFactory, Fragment> {
    public override fun create(argument: FragmentFactory): Fragment {
        return NewSmsChannelParticipantsFragment()
    }
}
