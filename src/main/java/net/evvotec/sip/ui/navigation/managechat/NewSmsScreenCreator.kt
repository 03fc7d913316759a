/*
 * Creates a NewSmsChannelParticipantsFragment, the same argument-free fragment
 * NewSmsChannelParticipantsScreenCreator returns, so the two screens differ only in their creator
 * class.
 */
package net.evvotec.sip.ui.navigation.managechat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.NewSmsChannelParticipantsFragment

public class NewSmsScreenCreator : Creator<FragmentFactory, Fragment> {
    public override fun create(argument: FragmentFactory): Fragment {
        return NewSmsChannelParticipantsFragment()
    }
}
