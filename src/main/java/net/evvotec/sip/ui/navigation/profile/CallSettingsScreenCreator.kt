/*
 * Builds the call settings screen through the fragment's own newInstance method, and the fragment
 * factory passed in goes unused.
 */
package net.evvotec.sip.ui.navigation.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.SettingsFragment

class CallSettingsScreenCreator : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment {
        return SettingsFragment.newInstance()
    }
}
