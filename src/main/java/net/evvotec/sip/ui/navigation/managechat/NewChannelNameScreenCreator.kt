/*
 * Creates the new-channel naming fragment, optionally preloaded with a contact JID under
 * arg_preset_contact_jid.
 */
package net.evvotec.sip.ui.navigation.managechat

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.channels.NewChannelNameFragment

public class NewChannelNameScreenCreator(public val presetContactJid: String?) : Creator<FragmentFactory, Fragment> {
    public override fun create(argument: FragmentFactory): Fragment {
        val fragment = NewChannelNameFragment()
        // Only a null check guards this, unlike the isAssignedJid checks elsewhere; with null the
        // fragment gets no arguments at all.
        if (this.presetContactJid != null) {
            val params = Pair("arg_preset_contact_jid", this.presetContactJid)
            fragment.setArguments(bundleOf(params))
        }
        return fragment
    }
}
