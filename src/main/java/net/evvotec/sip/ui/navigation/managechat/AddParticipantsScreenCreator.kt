/*
 * Builds the participant-editing fragment for an existing chat, passing the stored chat JID and
 * false to its factory; the FragmentFactory argument is not used.
 */
package net.evvotec.sip.ui.navigation.managechat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment

public class AddParticipantsScreenCreator(public val chatJid: String?) : Creator<FragmentFactory, Fragment> {
    public override fun create(argument: FragmentFactory): Fragment {
        return EditChannelParticipantsFragment.Companion.newInstance(this.chatJid, false)
    }
}
