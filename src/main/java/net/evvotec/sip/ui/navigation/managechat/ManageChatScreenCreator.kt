/*
 * Creates the channel properties fragment and hands it the chat JID through an argument Bundle.
 */
package net.evvotec.sip.ui.navigation.managechat

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment
import net.evvotec.sip.utils.messaging.JidUtils

public class ManageChatScreenCreator(public val chatJid: String?) : Creator<FragmentFactory, Fragment> {
    public override fun create(argument: FragmentFactory): Fragment {
        val channelPropertiesFragment = ChannelPropertiesFragment()
        // When isAssignedJid rejects the JID, no Bundle is set at all, so the fragment's
        // getArguments() returns null rather than a Bundle without the key.
        if (JidUtils.isAssignedJid(this.chatJid)) {
            val bundle = Bundle()
            bundle.putString("arg_chat_jid", this.chatJid)
            channelPropertiesFragment.setArguments(bundle)
        }
        return channelPropertiesFragment
    }
}
