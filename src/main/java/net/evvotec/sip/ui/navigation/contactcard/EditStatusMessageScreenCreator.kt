/*
 * Creates an EditStatusMessageFragment through newInstance with Component.CONTACT and does not use
 * the FragmentFactory argument.
 */
package net.evvotec.sip.ui.navigation.contactcard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.EditStatusMessageFragment

class EditStatusMessageScreenCreator : Creator<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return EditStatusMessageFragment.newInstance(EditStatusMessageFragment.Component.CONTACT)
    }
}
