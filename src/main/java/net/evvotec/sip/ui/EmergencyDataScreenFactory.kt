package net.evvotec.sip.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.profile.callsettings.E911PortalFragment

/**
 * Opens the emergency (E911) portal, where the user fills in the emergency address; ProfileActivity
 * pushes it from call settings.
 */
class EmergencyDataScreenFactory : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = E911PortalFragment.newInstance()
}
