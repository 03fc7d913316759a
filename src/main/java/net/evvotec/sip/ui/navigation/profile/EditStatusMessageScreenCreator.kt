/*
 * Creates the status message editor screen, always passing the PROFILE component value to the
 * fragment's newInstance method and ignoring the factory argument.
 */
package net.evvotec.sip.ui.navigation.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.EditStatusMessageFragment

class EditStatusMessageScreenCreator : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment {
        return EditStatusMessageFragment.newInstance(EditStatusMessageFragment.Component.PROFILE)
    }
}
