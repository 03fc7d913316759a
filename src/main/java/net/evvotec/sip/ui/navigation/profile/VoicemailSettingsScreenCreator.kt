/*
 * Provides the voicemail settings screen as a new fragment on every create call, ignoring the
 * factory argument.
 */
package net.evvotec.sip.ui.navigation.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment

class VoicemailSettingsScreenCreator : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment {
        return VoicemailSettingsFragment()
    }
}
