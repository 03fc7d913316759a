/*
 * Creates the channel-info editing fragment and fills its argument Bundle with the chat name, the
 * description and, when it passes the JID check, the chat JID.
 */
package net.evvotec.sip.ui.navigation.managechat

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.channels.EditChannelInfoFragment
import net.evvotec.sip.utils.messaging.JidUtils

public class EditChannelInfoScreenCreator(
    public val chatJid: String?,
    public val chatName: String?,
    public val chatDescription: String?
) : Creator<FragmentFactory, Fragment> {
    public override fun create(argument: FragmentFactory): Fragment {
        val editChannelInfoFragment = EditChannelInfoFragment()
        val bundle = Bundle()
        editChannelInfoFragment.setArguments(bundle)
        // A JID that fails isAssignedJid leaves the arg_chat_jid key absent rather than stored.
        if (JidUtils.isAssignedJid(this.chatJid)) {
            bundle.putString("arg_chat_jid", this.chatJid)
        }
        // A null name or description becomes an empty string, so both keys are always present; key
        // names are case-sensitive.
        bundle.putString("ARG_CHAT_NAME", this.chatName ?: "")
        bundle.putString("ARG_CHAT_DESCRIPTION", this.chatDescription ?: "")
        return editChannelInfoFragment
    }
}
